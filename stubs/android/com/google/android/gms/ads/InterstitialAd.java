// Stand-in for the ads SDK's InterstitialAd, which no registry here serves: HomeFragment only
// declares a field of this type.
package com.google.android.gms.ads;

/**
 * Unlike the ads SDK's InterstitialAd, which loads and shows full-screen ads, this class has no
 * constructor arguments and no methods.
 */
public class InterstitialAd {
}
