// Stand-in for the Google Mobile Ads SDK's AdRequest: an ad service that is not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, since the stand-in fetches no ads.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
