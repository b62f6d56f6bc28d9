// Stand-in for Google Maps' marker delegate (what adding a marker returns).
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.MarkerOptions;

public final class MarkerDelegate {
    // The options the marker was added with
    public final MarkerOptions options;

    public MarkerDelegate(MarkerOptions options) {
        this.options = options;
    }
}
