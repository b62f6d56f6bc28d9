// Stand-in for the interstitial ad's internal manager: holds the loaded state behind adManager.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class InterstitialAdImpl {
    public final AdManager adManager = new AdManager();

    public static final class AdManager {
        public boolean loaded;

        public boolean isLoaded() throws RemoteException {
            return loaded;
        }
    }
}
