package com.bytedance.touchpoint.core.jsb.idl;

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
 * Declares the autoAddReferralWidget bridge method. It has no input or output fields, and a
 * subclass supplies the handler.
 */
public abstract class AbsAutoAddReferralWidgetMethodIDL extends BaseMethodIDL<AbsAutoAddReferralWidgetMethodIDL.AutoAddReferralWidgetParamModel, AbsAutoAddReferralWidgetMethodIDL.AutoAddReferralWidgetResultModel> {

    /**
     * The annotation name and the field must stay identical, because getName returns the field.
     */
    @JsbName(name = "autoAddReferralWidget")
    public final String name = "autoAddReferralWidget";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "21693");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface AutoAddReferralWidgetParamModel extends XBaseParamModel {
    }

    @ResultModel
    public interface AutoAddReferralWidgetResultModel extends XBaseResultModel {
    }
}
