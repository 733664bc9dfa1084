/*
 * Declares the bridge method syncWatchVideoTime as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. Its input is a mix of ten optional flags, numbers and strings, some keyed in
 * snake_case and some in camelCase. Its output is a single required numeric code, read and written
 * on the same key.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.MethodAccess;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsSyncWatchVideoTimeMethodIDL extends IdlMethod<AbsSyncWatchVideoTimeMethodIDL.SyncWatchVideoTimeParamModel,
        AbsSyncWatchVideoTimeMethodIDL.SyncWatchVideoTimeResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "33078");
    }

    @MethodName(name = "syncWatchVideoTime")
    public final String name = "syncWatchVideoTime";
    public final MethodAccess visibility = MethodAccess.PRIVATE;

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface SyncWatchVideoTimeParamModel extends XBaseParamModel {

        /**
         * The keyPath claim_rewards is snake_case while the getter is camelCase; a request must
         * use the key as written in keyPath, not the method name.
         */
        @ModelField(isGetter = true, keyPath = "claim_rewards", required = false)
        Boolean getClaimRewards();

        @ModelField(isGetter = true, keyPath = "close_red_packet_pendant", required = false)
        Boolean getCloseRedPacketPendant();

        /**
         * lottieScene and petAccompanyWatch are camelCase keys in a model whose other keys are
         * mostly snake_case, so check each keyPath rather than assuming one style.
         */
        @ModelField(isGetter = true, keyPath = "lottieScene", required = false)
        String getLottieScene();

        @ModelField(isGetter = true, keyPath = "petAccompanyWatch", required = false)
        Boolean getPetAccompanyWatch();

        @ModelField(isGetter = true, keyPath = "show_bubble", required = false)
        Boolean getShowBubble();

        @ModelField(isGetter = true, keyPath = "start", required = false)
        Boolean getStart();

        @ModelField(isGetter = true, keyPath = "task_id", required = false)
        String getTaskId();

        /**
         * task_time and time are both optional Numbers, so either can be absent or non-integral,
         * and a handler must allow for both cases.
         */
        @ModelField(isGetter = true, keyPath = "task_time", required = false)
        Number getTaskTime();

        @ModelField(isGetter = true, keyPath = "time", required = false)
        Number getTime();

        @ModelField(isGetter = true, keyPath = "type", required = false)
        Number getType();
    }

    @IdlResultModel
    public interface SyncWatchVideoTimeResultModel extends XBaseResultModel {

        /**
         * Unlike the code in openCommerceAdsPage, this one has no EnumOptions, so the annotations
         * place no limit on its values.
         */
        @ModelField(isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @ModelField(isGetter = false, keyPath = "code", required = true)
        void setCode(Number number);
    }
}
