// Stand-in for Google Mobile Ads' AdListener: the callback base class of an ad view.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here, while the real Google Mobile Ads AdListener also has callbacks such
 * as onAdFailedToLoad and onAdClosed.
 */
public abstract class AdListener {

    public AdListener() {
    }

    // Called on the main thread once the ad has loaded.
    public void onAdLoaded() {
    }
}
