/*
 * Declares the output of the same follow-status sync call: one required numeric followStatus key,
 * read by getFollowStatus and written by setFollowStatus on that same key.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.ModelField;
import bridge.IdlResultModel;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

@IdlResultModel
public interface AbsSyncSpecActFollowStatusNewMethodIDL$SyncSpecActFollowStatusNewResultModel extends XBaseResultModel {

    @ModelField(isGetter = true, keyPath = "followStatus", required = true)
    Number getFollowStatus();

    @ModelField(isGetter = false, keyPath = "followStatus", required = true)
    void setFollowStatus(Number number);
}
