package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK (not served here): it serves no ad.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
