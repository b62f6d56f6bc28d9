// Stand-in for Google Maps' BitmapDescriptorFactory delegate: wraps a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IBitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {

    public static final IBitmapDescriptorFactoryDelegate delegate = new IBitmapDescriptorFactoryDelegate() {
        @Override
        public ObjectWrapper fromBitmap(Bitmap bitmap) {
            return new ObjectWrapper(bitmap);
        }
    };
}
