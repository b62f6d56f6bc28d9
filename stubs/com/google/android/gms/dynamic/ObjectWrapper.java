// Stand-in for Play services' ObjectWrapper: carries a value across the map API.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }
}
