// Stand-in for the interstitial ad's internal manager: holds the loaded state behind e.
package c.c.b.a.g.a;

import android.os.RemoteException;

public final class yn2 {
    public final AdState e = new AdState();

    public static final class AdState {
        public boolean loaded;

        // Is loaded
        public boolean V() throws RemoteException {
            return loaded;
        }
    }
}
