package com.bytedance.touchpoint.core.feedbanner.lynxcard.jsb;

import X.BaseMethodIDL;
import X.JsbName;
import X.ParamModel;
import X.ResultModel;
import X.Visibility;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares the scrollToNextVideo bridge method. It has empty param and result models, and a
 * subclass supplies the handler.
 */
public abstract class AbsScrollToNextVideoMethodIDL extends BaseMethodIDL<AbsScrollToNextVideoMethodIDL.ScrollToNextVideoParamModel, AbsScrollToNextVideoMethodIDL.ScrollToNextVideoResultModel> {

    /**
     * The annotation and the field repeat the same string. Keep them identical, or the registered
     * name and getName will disagree.
     */
    @JsbName(name = "scrollToNextVideo")
    public final String name = "scrollToNextVideo";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "33623");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface ScrollToNextVideoParamModel extends XBaseParamModel {
    }

    @ResultModel
    public interface ScrollToNextVideoResultModel extends XBaseResultModel {
    }
}
