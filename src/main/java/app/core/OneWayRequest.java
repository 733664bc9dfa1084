/*
 * An RpcRequest marked one-way that completes with null when the reply carries "ack" true.
 */
package app.core;

import android.os.Bundle;

/**
 * Request that only expects an acknowledgement.
 **/
public final class OneWayRequest extends RpcRequest<Void> {

    public OneWayRequest(int requestId, Bundle extras) {
        super(requestId, 2, extras);
    }


    @Override
    public final void handleResponse(Bundle result) {
        // A missing "ack" reads as false, so the request fails with RpcException.
        if (result.getBoolean("ack", false))
            this.complete(null);
        else
            this.fail(new RpcException("Invalid response to one way request", null));
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }


}
