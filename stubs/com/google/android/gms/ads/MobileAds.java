// Stand-in for the Google Mobile Ads service: it keeps nothing and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
