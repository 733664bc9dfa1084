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
 * Declares hasPreloadIncentiveAd, which takes commonParams as a string and returns a Boolean
 * result.
 */
public abstract class AbsHasPreloadIncentiveAdMethodIDL extends BaseMethodIDL<AbsHasPreloadIncentiveAdMethodIDL.HasPreloadIncentiveAdParamModel, AbsHasPreloadIncentiveAdMethodIDL.HasPreloadIncentiveAdResultModel> {

    @JsbName(name = "hasPreloadIncentiveAd")
    public final String name = "hasPreloadIncentiveAd";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "35141");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface HasPreloadIncentiveAdParamModel extends XBaseParamModel {
        /**
         * commonParams arrives as one required string, not as a map.
         */
        @JsbField(isGetter = true, keyPath = "commonParams", required = true)
        String getCommonParams();
    }

    @ResultModel
    public interface HasPreloadIncentiveAdResultModel extends XBaseResultModel {
        /**
         * The result is required, so every handler path must call setResult. The Boolean is boxed,
         * but null would not satisfy the required flag.
         */
        @JsbField(isGetter = true, keyPath = "result", required = true)
        Boolean getResult();

        @JsbField(isGetter = false, keyPath = "result", required = true)
        void setResult(Boolean bool);
    }
}
