package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import X.MethodName;
import X.ParamField;
import X.ParamModelAnnotation;
import X.ResultModelAnnotation;
import X.EnumOption;
import X.Visibility;
import X.AbsXBridgeMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbsXFeedInsertLynxCardMethodIDL extends AbsXBridgeMethod<AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardParamModel, AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "x.feedInsertLynxCard")
    public final String name = "x.feedInsertLynxCard";
    public static final Map<String, Object> feedInsertLynxCardTicketInfo = Collections.singletonMap("TicketID", "38493");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface XFeedInsertLynxCardParamModel extends XBaseParamModel {
        /**
         * primitiveClassType gives the element type of these lists as String, since List's type
         * argument is not kept at runtime.
         */
        @ParamField(isGetter = true, keyPath = "avoidCardConfig", primitiveClassType = String.class, required = false)
        List<String> getAvoidCardConfig();

        @ParamField(isGetter = true, keyPath = "avoidDialogConfig", primitiveClassType = String.class, required = false)
        List<String> getAvoidDialogConfig();

        @ParamField(isGetter = true, keyPath = "bgmUrl", required = false)
        String getBgmUrl();

        @ParamField(isGetter = true, keyPath = "bizChannel", required = true)
        String getBizChannel();

        @ParamField(isGetter = true, keyPath = "bizUrl", required = true)
        String getBizUrl();

        @ParamField(isGetter = true, keyPath = "blockInsertConfig", primitiveClassType = String.class, required = false)
        List<String> getBlockInsertConfig();

        @ParamField(isGetter = true, keyPath = "cardExtraData", required = false)
        Map<String, Object> getCardExtraData();

        @ParamField(isGetter = true, keyPath = "cardId", required = true)
        String getCardId();

        @ParamField(isGetter = true, keyPath = "cardType", required = true)
        String getCardType();

        @ParamField(isGetter = true, keyPath = "enableSwitch", required = false)
        Boolean getEnableSwitch();

        /**
         * Only these four exact lower-case values are accepted.
         */
        @ParamField(isEnum = true, isGetter = true, keyPath = "feedType", required = true)
        @EnumOption(option = {"homepage_hot", "detail", "homepage_follow", "homepage_friends"})
        String getFeedType();

        @ParamField(isGetter = true, keyPath = "mainChannel", required = true)
        String getMainChannel();

        @ParamField(isGetter = true, keyPath = "mainUrl", required = true)
        String getMainUrl();

        /**
         * preProcessPosition and targetIndex are required and typed Number, so a handler may see
         * an Integer, a Long or a Double.
         */
        @ParamField(isGetter = true, keyPath = "preProcessPosition", required = true)
        Number getPreProcessPosition();

        @ParamField(isGetter = true, keyPath = "targetIndex", required = true)
        Number getTargetIndex();
    }

    @ResultModelAnnotation
    public interface XFeedInsertLynxCardResultModel extends XBaseResultModel {
    }
}
