// Stand-in for the Google Mobile Ads service: onAdClosed() is called when an interstitial is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
