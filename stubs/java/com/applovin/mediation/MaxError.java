// Stand-in: an AppLovin MAX load failure (here always "no fill").
package com.applovin.mediation;

public class MaxError {
}
