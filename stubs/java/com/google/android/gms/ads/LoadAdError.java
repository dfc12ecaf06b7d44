// Stand-in: Google Mobile Ads' load failure (here always "no fill").
package com.google.android.gms.ads;

public class LoadAdError {
}
