/*
 * Abstract bridge method descriptor for removeCurrentFeed. It fixes the exposed method name and a
 * PRIVATE access level, and declares parameter and result models that add no fields beyond their
 * base models. Because the class is abstract, a concrete subclass must supply the behavior before
 * it can be instantiated.
 */
package com.bytedance.touchpoint.core.feedbanner.lynxcard.jsb;

import bridge.IdlMethod;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsRemoveCurrentFeedMethodIDL extends IdlMethod<AbsRemoveCurrentFeedMethodIDL.RemoveCurrentFeedParamModel, AbsRemoveCurrentFeedMethodIDL.RemoveCurrentFeedResultModel> {

    /**
     * Keep the annotation value and this field identical: getName returns the field, while the
     * annotation holds its own copy of the same string.
     */
    @MethodName(name = "removeCurrentFeed")
    public final String name = "removeCurrentFeed";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "35921");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Empty marker models, so the call carries no arguments and no result fields of its own.
     */
    @IdlParamModel
    public interface RemoveCurrentFeedParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface RemoveCurrentFeedResultModel extends XBaseResultModel {
    }
}
