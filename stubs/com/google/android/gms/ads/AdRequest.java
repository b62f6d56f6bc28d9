// Stand-in for Google Mobile Ads' AdRequest (and its Builder): a request with no targeting.
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * The builder is ignored, and this Builder has no build() method, unlike the real
     * AdRequest.Builder.
     */
    public AdRequest(Builder builder) {
    }

    public static final class Builder {

        public Builder() {
        }
    }
}
