package com.ss.android.ugc.aweme.app.api.proto;

import X.NetworkInfoKeyAware;
import X.RequestIdAware;
import X._3oZ;

import com.squareup.wire.Message;

public class ComposePbAndJson<P extends Message, J> implements NetworkInfoKeyAware, RequestIdAware {
    @_3oZ("rid")
    public String requestId;
    public final J payload;

    /**
     * At least one of the two forms must be non-null; only the JSON value is kept as payload, the
     * protobuf message is dropped.
     */
    public ComposePbAndJson(J j, P pb) {
        if (j == null && pb == null)
            throw new IllegalArgumentException("");

        this.payload = j;
    }

    /**
     * Intentionally a no-op: the network info key is accepted but never stored.
     */
    @Override
    public final void setNetworkInfoKey(Long l) {
    }

    @Override
    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
