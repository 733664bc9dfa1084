/*
 * Declares the bridge method "showFeedHybridView" as an abstract IdlMethod with private access.
 * Its parameter model describes a view to show: main and biz channel/URL pairs, a position, a
 * width and a height, plus an optional extraData map. The result model carries no fields, and
 * subclasses implement the call.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsShowFeedHybridViewMethodIDL extends IdlMethod<AbsShowFeedHybridViewMethodIDL.ShowFeedHybridViewParamModel, AbsShowFeedHybridViewMethodIDL.ShowFeedHybridViewResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "showFeedHybridView")
    public final String name = "showFeedHybridView";
    /**
     * Built with Collections.singletonMap, so any put on it throws UnsupportedOperationException.
     */
    public static final Map<String, Object> showFeedTicketInfo = Collections.singletonMap("TicketID", "38870");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface ShowFeedHybridViewParamModel extends XBaseParamModel {
        @ModelField(isGetter = true, keyPath = "bizChannel", required = true)
        String getBizChannel();

        @ModelField(isGetter = true, keyPath = "bizUrl", required = true)
        String getBizUrl();

        /**
         * The only optional field here, since every other key is marked required.
         */
        @ModelField(isGetter = true, keyPath = "extraData", required = false)
        Map<String, Object> getExtraData();

        /**
         * Typed as Number, so width and height may be any Number subclass and are best read
         * through Number methods, not by casting to one box type.
         */
        @ModelField(isGetter = true, keyPath = "height", required = true)
        Number getHeight();

        @ModelField(isGetter = true, keyPath = "mainChannel", required = true)
        String getMainChannel();

        @ModelField(isGetter = true, keyPath = "mainUrl", required = true)
        String getMainUrl();

        @ModelField(isGetter = true, keyPath = "position", required = true)
        String getPosition();

        @ModelField(isGetter = true, keyPath = "width", required = true)
        Number getWidth();
    }

    @IdlResultModel
    public interface ShowFeedHybridViewResultModel extends XBaseResultModel {
    }
}
