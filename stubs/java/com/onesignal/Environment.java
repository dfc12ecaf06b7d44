// Stand-in: the push SDK's environment, handed to the trackers.
package com.onesignal;

public class Environment {
}
