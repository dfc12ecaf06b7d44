// Stand-in: an IronSource load failure (here always "no fill").
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
