package com.ss.android.ugc.aweme.bullet.xbridge.system;

import X.AccessLevel;
import X.BaseXBridgeMethodIDL;
import X.EnumValues;
import X.IdlParamModel;
import X.IdlResultModel;
import X.MapFactory;
import X.ParamProperty;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Map;

import kotlin.Pair;

/**
 * Bridge method declaration for "x.feedInsertLynxCard". Subclasses supply the handling, while this
 * class fixes the name, access level and parameter schema.
 */
public abstract class AbsXFeedInsertLynxCardMethodIDL extends BaseXBridgeMethodIDL<AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardParamModel, AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardResultModel> {
    /**
     * getName returns this value, so renaming it changes the name callers must use to reach the
     * method.
     */
    public final String name = "x.feedInsertLynxCard";
    public final AccessLevel privacy = AccessLevel.PRIVATE;

    /**
     * Nine fields are required. Only cardExtraData, enableSwitch and bgmUrl may be absent, and
     * feedType must be one of the four listed values.
     */
    @IdlParamModel
    public interface XFeedInsertLynxCardParamModel extends XBaseParamModel {
        /** 卡片ID */
        @ParamProperty(name = "cardId", isPublic = true, required = true)
        String getCardId();

        /** 卡片类型 */
        @ParamProperty(name = "cardType", isPublic = true, required = true)
        String getCardType();

        /** 插入位置索引 */
        @ParamProperty(name = "targetIndex", isPublic = true, required = true)
        Number getTargetIndex();

        /** 卡片扩展参数 */
        @ParamProperty(name = "cardExtraData", isPublic = true, required = false)
        Map<String, Object> getCardExtraData();

        /** 业务Lynx URL */
        @ParamProperty(name = "bizUrl", isPublic = true, required = true)
        String getBizUrl();

        /** 主Lynx URL */
        @ParamProperty(name = "mainUrl", isPublic = true, required = true)
        String getMainUrl();

        /** 主Lynx channel */
        @ParamProperty(name = "mainChannel", isPublic = true, required = true)
        String getMainChannel();

        /** 业务Lynx channel */
        @ParamProperty(name = "bizChannel", isPublic = true, required = true)
        String getBizChannel();

        /** 预处理位置索引 */
        @ParamProperty(name = "preProcessPosition", isPublic = true, required = true)
        Number getPreProcessPosition();

        /** 场景名称 */
        @EnumValues(value = {
            "homepage_hot", "detail", "homepage_follow", "homepage_friends",
        })
        @ParamProperty(name = "feedType", isPublic = true, required = true, isEnum = true)
        String getFeedType();

        /** 是否启用开关 */
        @ParamProperty(name = "enableSwitch", isPublic = true, required = false)
        Boolean getEnableSwitch();

        /** 背景音乐URL */
        @ParamProperty(name = "bgmUrl", isPublic = true, required = false)
        String getBgmUrl();
    }

    /**
     * The result adds no fields of its own beyond the base result model.
     */
    @IdlResultModel
    public interface XFeedInsertLynxCardResultModel extends XBaseResultModel {
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final AccessLevel getPrivacy() {
        return privacy;
    }

    static {
        MapFactory.mapOf(new Pair("TicketID", "37462"));
    }
}
