// Stand-in for Google Mobile Ads' MobileAds: the ads SDK placeholder has nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /**
     * This does nothing here, while the real call starts the ads SDK.
     */
    public static void initialize(Context context) {
    }
}
