/*
 * An RpcRequest that expects a reply and completes with the reply's nested "data" bundle.
 */
package app.core;

import android.os.Bundle;

/**
 * Request that completes with the "data" bundle of the response.
 **/
public final class DataRequest extends RpcRequest<Bundle> {


    public DataRequest(int requestId, Bundle extras) {
        super(requestId, 1, extras);
    }


    @Override
    public final void handleResponse(Bundle result) {
        Bundle nestedBundle = result.getBundle("data");
        // A reply without "data" completes with Bundle.EMPTY, so the result is never null.
        if (nestedBundle == null) {
            nestedBundle = Bundle.EMPTY;
        }
        this.complete(nestedBundle);
    }


    @Override
    public final boolean isOneWay() {
        return false;
    }



}
