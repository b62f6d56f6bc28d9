// Stand-in for Play services' ListenerHolder: a listener and the manager it is registered with.
package com.google.android.gms.common.api.internal;

public final class ListenerHolder<T> {
    public final T listener;
    public final GoogleApiManager manager;

    public ListenerHolder(T listener, GoogleApiManager manager) {
        this.listener = listener;
        this.manager = manager;
    }
}
