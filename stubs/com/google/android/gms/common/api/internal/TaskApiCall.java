// Stand-in for Play services' TaskApiCall (outer) and its Builder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.location.LocationSettingsCall;

public final class TaskApiCall {

    public static final class Builder<A> {
        public final Object features;
        // The call to run
        public LocationSettingsCall call;
        public boolean autoResolveMissingFeatures;

        public Builder(Object features) {
            this.features = features;
        }
    }
}
