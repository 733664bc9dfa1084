/*
 * Declares the input shape for a follow-status sync call as a standalone interface with three
 * required keys: secUid and uid as strings, and type as a Number.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.ModelField;
import bridge.IdlParamModel;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;

@IdlParamModel
public interface AbsSyncSpecActFollowStatusNewMethodIDL$SyncSpecActFollowStatusNewParamModel extends XBaseParamModel {

    @ModelField(isGetter = true, keyPath = "secUid", required = true)
    String getSecUid();

    @ModelField(isGetter = true, keyPath = "type", required = true)
    Number getType();

    @ModelField(isGetter = true, keyPath = "uid", required = true)
    String getUid();
}
