package com.bytedance.touchpoint.core.jsb.idl;

import X.BaseMethodIDL;
import X.JsbField;
import X.JsbName;
import X.ParamModel;
import X.ResultModel;
import X.Visibility;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares jumpShortDrama. It takes a collection id and a target page and returns no fields.
 */
public abstract class AbsJumpShortDramaMethodIDL extends BaseMethodIDL<AbsJumpShortDramaMethodIDL.JumpShortDramaParamModel, AbsJumpShortDramaMethodIDL.JumpShortDramaResultModel> {

    @JsbName(name = "jumpShortDrama")
    public final String name = "jumpShortDrama";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "37294");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface JumpShortDramaParamModel extends XBaseParamModel {
        /**
         * Both inputs are required strings. The result model is empty, so any outcome must be
         * reported by some means other than result fields.
         */
        @JsbField(isGetter = true, keyPath = "collectionId", required = true)
        String getCollectionId();

        @JsbField(isGetter = true, keyPath = "jumpPage", required = true)
        String getJumpPage();
    }

    @ResultModel
    public interface JumpShortDramaResultModel extends XBaseResultModel {
    }
}
