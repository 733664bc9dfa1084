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

public abstract class AbsShowFeedHybridViewMethodIDL extends AbsXBridgeMethod<AbsShowFeedHybridViewMethodIDL.ShowFeedHybridViewParamModel, AbsShowFeedHybridViewMethodIDL.ShowFeedHybridViewResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "showFeedHybridView")
    public final String name = "showFeedHybridView";
    public static final Map<String, Object> showFeedTicketInfo = Collections.singletonMap("TicketID", "38870");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface ShowFeedHybridViewParamModel extends XBaseParamModel {
        @ParamField(isGetter = true, keyPath = "bizChannel", required = true)
        String getBizChannel();

        @ParamField(isGetter = true, keyPath = "bizUrl", required = true)
        String getBizUrl();

        /**
         * extraData is the only optional parameter, and every other key must be present in the
         * call.
         */
        @ParamField(isGetter = true, keyPath = "extraData", required = false)
        Map<String, Object> getExtraData();

        /**
         * width and height are typed Number, so a handler may see an Integer, a Long or a Double.
         */
        @ParamField(isGetter = true, keyPath = "height", required = true)
        Number getHeight();

        @ParamField(isGetter = true, keyPath = "mainChannel", required = true)
        String getMainChannel();

        @ParamField(isGetter = true, keyPath = "mainUrl", required = true)
        String getMainUrl();

        @ParamField(isGetter = true, keyPath = "position", required = true)
        String getPosition();

        @ParamField(isGetter = true, keyPath = "width", required = true)
        Number getWidth();
    }

    @ResultModelAnnotation
    public interface ShowFeedHybridViewResultModel extends XBaseResultModel {
    }
}
