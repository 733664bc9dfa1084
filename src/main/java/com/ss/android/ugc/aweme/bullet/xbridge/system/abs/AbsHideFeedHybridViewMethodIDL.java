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

public abstract class AbsHideFeedHybridViewMethodIDL extends AbsXBridgeMethod<AbsHideFeedHybridViewMethodIDL.HideFeedHybridViewParamModel, AbsHideFeedHybridViewMethodIDL.HideFeedHybridViewResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "hideFeedHybridView")
    public final String name = "hideFeedHybridView";
    public static final Map<String, Object> hideFeedTicketInfo = Collections.singletonMap("TicketID", "38875");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface HideFeedHybridViewParamModel extends XBaseParamModel {
        /**
         * Required. The string is read from the "position" key of the call parameters.
         */
        @ParamField(isGetter = true, keyPath = "position", required = true)
        String getPosition();
    }

    @ResultModelAnnotation
    public interface HideFeedHybridViewResultModel extends XBaseResultModel {
    }
}
