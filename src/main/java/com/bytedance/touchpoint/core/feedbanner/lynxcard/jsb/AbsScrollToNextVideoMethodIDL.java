/*
 * Abstract bridge method descriptor for scrollToNextVideo, fixed at PRIVATE access. Its parameter
 * and result models declare no fields beyond their base models. Because the class is abstract,
 * only a concrete subclass supplying the behavior can be instantiated and registered.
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

public abstract class AbsScrollToNextVideoMethodIDL extends IdlMethod<AbsScrollToNextVideoMethodIDL.ScrollToNextVideoParamModel, AbsScrollToNextVideoMethodIDL.ScrollToNextVideoResultModel> {

    /**
     * getName returns this field, so it has to match the string in the MethodName annotation
     * exactly.
     */
    @MethodName(name = "scrollToNextVideo")
    public final String name = "scrollToNextVideo";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "33623");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Neither model declares a getter or setter, so the method takes no arguments and reports no
     * result fields.
     */
    @IdlParamModel
    public interface ScrollToNextVideoParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface ScrollToNextVideoResultModel extends XBaseResultModel {
    }
}
