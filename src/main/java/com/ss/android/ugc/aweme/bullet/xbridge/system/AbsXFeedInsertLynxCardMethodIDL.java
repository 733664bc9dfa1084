/*
 * Describes the bridge method "x.feedInsertLynxCard": its fixed name, its private access, the
 * parameters it accepts and an empty result shape. Each getter in the parameter model is bound by
 * its annotation to a key in the incoming call data and marked required or optional. One key,
 * feedType, is limited to a fixed set of strings. The class is abstract, so only a concrete
 * subclass can be registered and handle calls.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system;

import bridge.IdlMethod;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;
import bridge.ModelField;
import bridge.StringEnumOptions;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AbsXFeedInsertLynxCardMethodIDL extends IdlMethod<AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardParamModel, AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardResultModel> {
    /**
     * getName returns this value, so every instance and subclass exposes the same method name.
     */
    public final String name = "x.feedInsertLynxCard";
    /**
     * getVisibility returns this value, so the access level is fixed at PRIVATE for every
     * instance.
     */
    public final MethodAccess privacy = MethodAccess.PRIVATE;

    /**
     * Nine keys are required; only cardExtraData, enableSwitch and bgmUrl may be omitted by the
     * caller. targetIndex and preProcessPosition are typed as Number, so a handler must convert
     * them itself, for example with intValue(), whatever numeric type arrives.
     */
    @IdlParamModel
    public interface XFeedInsertLynxCardParamModel extends XBaseParamModel {
        /** 卡片ID */
        @ModelField(isGetter = true, keyPath = "cardId", required = true)
        String getCardId();

        /** 卡片类型 */
        @ModelField(isGetter = true, keyPath = "cardType", required = true)
        String getCardType();

        /** 插入位置索引 */
        @ModelField(isGetter = true, keyPath = "targetIndex", required = true)
        Number getTargetIndex();

        /** 卡片扩展参数 */
        @ModelField(isGetter = true, keyPath = "cardExtraData", required = false)
        Map<String, Object> getCardExtraData();

        /** 业务Lynx URL */
        @ModelField(isGetter = true, keyPath = "bizUrl", required = true)
        String getBizUrl();

        /** 主Lynx URL */
        @ModelField(isGetter = true, keyPath = "mainUrl", required = true)
        String getMainUrl();

        /** 主Lynx channel */
        @ModelField(isGetter = true, keyPath = "mainChannel", required = true)
        String getMainChannel();

        /** 业务Lynx channel */
        @ModelField(isGetter = true, keyPath = "bizChannel", required = true)
        String getBizChannel();

        /** 预处理位置索引 */
        @ModelField(isGetter = true, keyPath = "preProcessPosition", required = true)
        Number getPreProcessPosition();

        /** 场景名称 */
        @StringEnumOptions(option = {
            "homepage_hot", "detail", "homepage_follow", "homepage_friends",
        })
        @ModelField(isGetter = true, keyPath = "feedType", required = true, isEnum = true)
        String getFeedType();

        /** 是否启用开关 */
        @ModelField(isGetter = true, keyPath = "enableSwitch", required = false)
        Boolean getEnableSwitch();

        /** 背景音乐URL */
        @ModelField(isGetter = true, keyPath = "bgmUrl", required = false)
        String getBgmUrl();
    }

    /**
     * Declares no fields of its own, so a successful call returns only what the base result model
     * carries.
     */
    @IdlResultModel
    public interface XFeedInsertLynxCardResultModel extends XBaseResultModel {
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final MethodAccess getVisibility() {
        return privacy;
    }

    static {
        MapsKt.mapOf(new Pair("TicketID", "37462"));
    }
}
