/*
 * Stand-in for the ad SDK's full-screen ad, which is not rebuilt here. MainActivity only uses it
 * as a field type, so it has no members.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
