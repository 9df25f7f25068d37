// Stand-in for the Facebook Audience Network interstitial: only used as a field type, so it is empty.
package com.facebook.ads;

public class InterstitialAd {
}
