// Stand-in for Play services' queued call message: an operation for the manager's handler.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApi;

public final class QueuedCall {
    public final TaskApiCallRunner operation;
    public final int callCount;
    public final GoogleApi client;

    public QueuedCall(TaskApiCallRunner operation, int callCount, GoogleApi client) {
        this.operation = operation;
        this.callCount = callCount;
        this.client = client;
    }
}
