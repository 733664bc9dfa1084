/*
 * Computes a body signature for region requests from the payload bytes alone; the host and headers
 * play no part in it.
 */
package com.ss.android.ugc.aweme.minilite.service.impl;

import app.core.Md5Hex;
import app.core.RequestSigner;

import java.util.Map;

/**
 * The app's network side for the region SDK: signs a region request body (the lower-case hex MD5
 * of the payload, as the X-SS-STUB header carries it; "" for no payload).
 */
public final class LiteRegionNetworkHostImpl implements RequestSigner {
    @Override
    public String signRequest(String host, Map headers, byte[] payload) {
        // Null and zero-length bodies both count as no payload, so no hash is computed for them.
        if (payload == null || payload.length == 0) {
            return "";
        }
        return Md5Hex.md5Bytes(payload);
    }
}
