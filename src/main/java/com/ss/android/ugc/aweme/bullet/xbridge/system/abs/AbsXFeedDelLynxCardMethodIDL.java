package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import X.MethodName;
import X.ParamField;
import X.ParamModelAnnotation;
import X.ResultModelAnnotation;
import X.Visibility;
import X.AbsXBridgeMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXFeedDelLynxCardMethodIDL extends AbsXBridgeMethod<AbsXFeedDelLynxCardMethodIDL.XFeedDelLynxCardParamModel, AbsXFeedDelLynxCardMethodIDL.XFeedDelLynxCardResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "x.feedDelLynxCard")
    public final String name = "x.feedDelLynxCard";
    public static final Map<String, Object> feedDelLynxCardTicketInfo = Collections.singletonMap("TicketID", "37480");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface XFeedDelLynxCardParamModel extends XBaseParamModel {
        /**
         * Required card identifier, read from the "cardId" key.
         */
        @ParamField(isGetter = true, keyPath = "cardId", required = true)
        String getCardId();
    }

    @ResultModelAnnotation
    public interface XFeedDelLynxCardResultModel extends XBaseResultModel {
    }
}
