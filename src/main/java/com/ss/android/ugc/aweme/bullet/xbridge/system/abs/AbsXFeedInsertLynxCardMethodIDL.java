/*
 * Declares the bridge method "x.feedInsertLynxCard" as an abstract IdlMethod with private access.
 * Its parameter model describes a card to place into a feed. The required fields are a card id and
 * type, main and biz channel/URL pairs, a feed type, a target index and a pre-process position.
 * The optional fields are three string lists, a cardExtraData map, bgmUrl and an enableSwitch
 * flag, and the result model has no fields.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.StringEnumOptions;
import bridge.MethodAccess;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbsXFeedInsertLynxCardMethodIDL extends IdlMethod<AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardParamModel, AbsXFeedInsertLynxCardMethodIDL.XFeedInsertLynxCardResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "x.feedInsertLynxCard")
    public final String name = "x.feedInsertLynxCard";
    public static final Map<String, Object> feedInsertLynxCardTicketInfo = Collections.singletonMap("TicketID", "38493");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XFeedInsertLynxCardParamModel extends XBaseParamModel {
        /**
         * This is an optional list of strings, and primitiveClassType names String as its element
         * class, as it does for the other two list fields.
         */
        @ModelField(isGetter = true, keyPath = "avoidCardConfig", primitiveClassType = String.class, required = false)
        List<String> getAvoidCardConfig();

        @ModelField(isGetter = true, keyPath = "avoidDialogConfig", primitiveClassType = String.class, required = false)
        List<String> getAvoidDialogConfig();

        @ModelField(isGetter = true, keyPath = "bgmUrl", required = false)
        String getBgmUrl();

        @ModelField(isGetter = true, keyPath = "bizChannel", required = true)
        String getBizChannel();

        @ModelField(isGetter = true, keyPath = "bizUrl", required = true)
        String getBizUrl();

        @ModelField(isGetter = true, keyPath = "blockInsertConfig", primitiveClassType = String.class, required = false)
        List<String> getBlockInsertConfig();

        /**
         * Declared as Map<String, Object>, so it can hold values of any type under string keys.
         */
        @ModelField(isGetter = true, keyPath = "cardExtraData", required = false)
        Map<String, Object> getCardExtraData();

        /**
         * Uses the same key name, "cardId", as the single parameter of x.feedDelLynxCard.
         */
        @ModelField(isGetter = true, keyPath = "cardId", required = true)
        String getCardId();

        @ModelField(isGetter = true, keyPath = "cardType", required = true)
        String getCardType();

        @ModelField(isGetter = true, keyPath = "enableSwitch", required = false)
        Boolean getEnableSwitch();

        /**
         * Declares four allowed feedType strings, all in lower case.
         */
        @ModelField(isEnum = true, isGetter = true, keyPath = "feedType", required = true)
        @StringEnumOptions(option = {"homepage_hot", "detail", "homepage_follow", "homepage_friends"})
        String getFeedType();

        @ModelField(isGetter = true, keyPath = "mainChannel", required = true)
        String getMainChannel();

        @ModelField(isGetter = true, keyPath = "mainUrl", required = true)
        String getMainUrl();

        /**
         * preProcessPosition and targetIndex are both required Numbers, and how they map onto feed
         * positions is left to the implementing subclass.
         */
        @ModelField(isGetter = true, keyPath = "preProcessPosition", required = true)
        Number getPreProcessPosition();

        @ModelField(isGetter = true, keyPath = "targetIndex", required = true)
        Number getTargetIndex();
    }

    @IdlResultModel
    public interface XFeedInsertLynxCardResultModel extends XBaseResultModel {
    }
}
