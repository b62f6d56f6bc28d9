// Stand-in for Google Maps' internal camera-idle listener wrapper.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.GoogleMap;

public final class CameraIdleListenerWrapper {
    public final GoogleMap.OnCameraIdleListener listener;

    public CameraIdleListenerWrapper(GoogleMap.OnCameraIdleListener listener) {
        this.listener = listener;
    }
}
