// Stand-in for Play services' Status: the outcome of an API call, with an optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    // The resolution the user can start, or null
    public final PendingIntent resolution;

    public Status(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }
}
