// Stand-in for Play services' TaskApiCall runner: a call with the completion source of its task.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import c.c.b.a.l.f;

public final class TaskApiCallRunner<ResultT> {
    public final int methodKey;
    public final BuiltTaskApiCall call;
    public final f<ResultT> completionSource;
    public final ApiKey apiKey;

    public TaskApiCallRunner(int methodKey, BuiltTaskApiCall call, f<ResultT> source, ApiKey key) {
        this.methodKey = methodKey;
        this.call = call;
        this.completionSource = source;
        this.apiKey = key;
    }

    public void run(Context context) {
        call.doExecute(context, completionSource.task);
    }
}
