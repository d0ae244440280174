// Stand-in for the Google Mobile Ads SDK's AdListener: an ad service that is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Ad events; the app overrides the ones it needs.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
