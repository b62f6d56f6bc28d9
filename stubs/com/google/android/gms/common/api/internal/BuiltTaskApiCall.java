// Stand-in for Play services' built TaskApiCall.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import c.c.b.a.l.TaskImpl;

public final class BuiltTaskApiCall {
    public final TaskApiCall.Builder builder;
    public final Object features;
    public final boolean autoResolveMissingFeatures;

    public BuiltTaskApiCall(TaskApiCall.Builder builder, Object features, boolean autoResolveMissingFeatures) {
        this.builder = builder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    // Runs the call, completing the task
    public void doExecute(Context context, TaskImpl task) {
        builder.call.execute(context, task);
    }
}
