// Stand-in for Play services' ApiKey: identifies the API a call belongs to.
package com.google.android.gms.common.api.internal;

public final class ApiKey {
}
