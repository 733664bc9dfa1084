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
 * Declares the removeCurrentFeed bridge method. Its param and result models are empty, so it takes
 * and returns no fields. A subclass supplies the handler.
 */
public abstract class AbsRemoveCurrentFeedMethodIDL extends BaseMethodIDL<AbsRemoveCurrentFeedMethodIDL.RemoveCurrentFeedParamModel, AbsRemoveCurrentFeedMethodIDL.RemoveCurrentFeedResultModel> {

    /**
     * The annotation and the field repeat the same string. Change both together, or the registered
     * name and getName will disagree.
     */
    @JsbName(name = "removeCurrentFeed")
    public final String name = "removeCurrentFeed";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "35921");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface RemoveCurrentFeedParamModel extends XBaseParamModel {
    }

    @ResultModel
    public interface RemoveCurrentFeedResultModel extends XBaseResultModel {
    }
}
