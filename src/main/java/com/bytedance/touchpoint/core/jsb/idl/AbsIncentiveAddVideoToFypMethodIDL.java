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
import java.util.List;
import java.util.Map;

/**
 * Declares incentiveAddVideoToFyp, which takes a list of ids and returns a free-form result map.
 */
public abstract class AbsIncentiveAddVideoToFypMethodIDL extends BaseMethodIDL<AbsIncentiveAddVideoToFypMethodIDL.IncentiveAddVideoToFypParamModel, AbsIncentiveAddVideoToFypMethodIDL.IncentiveAddVideoToFypResultModel> {

    @JsbName(name = "incentiveAddVideoToFyp")
    public final String name = "incentiveAddVideoToFyp";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "40883");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface IncentiveAddVideoToFypParamModel extends XBaseParamModel {
        /**
         * Generics are erased at runtime, so primitiveClassType supplies the element type String
         * for the list.
         */
        @JsbField(isGetter = true, keyPath = "ids", primitiveClassType = String.class, required = true)
        List<String> getIds();
    }

    @ResultModel
    public interface IncentiveAddVideoToFypResultModel extends XBaseResultModel {
        /**
         * The result map is optional. Its getter and setter share the result key.
         */
        @JsbField(isGetter = true, keyPath = "result", required = false)
        Map<String, Object> getResult();

        @JsbField(isGetter = false, keyPath = "result", required = false)
        void setResult(Map<String, ? extends Object> map);
    }
}
