package com.ss.android.ugc.aweme.app.api.proto;

import X.NetworkInfoKeyAware;
import X.RequestIdAware;
import X._3oZ;

import com.squareup.wire.Message;

public class ComposePbAndJson<P extends Message, J> implements NetworkInfoKeyAware, RequestIdAware {
    @_3oZ("rid")
    public String requestId;
    public final J payload;
    public final P pb;

    /**
     * At least one of the two forms must be non-null; the JSON value is kept as payload and the
     * protobuf message as pb.
     */
    public ComposePbAndJson(J j, P pb) {
        if (j == null && pb == null)
            throw new IllegalArgumentException("");

        this.payload = j;
        this.pb = pb;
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
