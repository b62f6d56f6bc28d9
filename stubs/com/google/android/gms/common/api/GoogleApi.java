// Stand-in for Play services' GoogleApi client (here the location-settings client).
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public class GoogleApi {
    public final Context context;
    // Manager that runs the calls
    public final GoogleApiManager manager = new GoogleApiManager();
    public final ApiKey apiKey = new ApiKey();

    public GoogleApi(Context context) {
        this.context = context;
    }
}
