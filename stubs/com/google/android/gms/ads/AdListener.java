package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK (not served here): the ad callbacks, which nothing fires.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
