// Stand-in for Play services' ResolvableApiException: a failure the user can resolve.
package com.google.android.gms.common.api;

/**
 * Unlike the real class, this has no startResolutionForResult.
 */
public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }
}
