// Stand-in: the location sample type that app.core.LocationSampler publishes (an outside SDK's class that can't be had).
package d7;

public final class j_2 {
}
