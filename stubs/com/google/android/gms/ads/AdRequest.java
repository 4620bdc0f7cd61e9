package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK (not served here): a request that nothing answers.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
