package com.ss.android.ugc.aweme.bullet.xbridge.im;

import X.BaseIdlBridgeMethod;
import X.IdlDefaultValue;
import X.IdlField;
import X.IdlIntOptions;
import X.IdlMethodName;
import X.IdlParamModel;
import X.IdlResultModel;
import X.IdlStringOptions;
import X.SecurityLevel;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Bridge contract for "x.activeStatusService". A concrete subclass supplies the handler. The name
 * and security level are final here, so subclasses cannot change them.
 */
public abstract class AbsXActiveStatusServiceMethodIDL extends BaseIdlBridgeMethod<AbsXActiveStatusServiceMethodIDL.XActiveStatusServiceParamModel, AbsXActiveStatusServiceMethodIDL.XActiveStatusServiceResultModel> {
    public final SecurityLevel securityLevel = SecurityLevel.PRIVATE;
    @IdlMethodName(name = "x.activeStatusService")
    public final String name = "x.activeStatusService";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "38417");

    @Override
    public final SecurityLevel getSecurityLevel() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XActiveStatusServiceParamModel extends XBaseParamModel {
        /**
         * This field is required and accepts only the six listed strings.
         */
        @IdlField(isEnum = true, isGetter = true, keyPath = "action_name", required = true)
        @IdlStringOptions(option = {"active", "inactive", "add_observe", "replace_observe", "unobserve", "destroy"})
        String getActionName();

        @IdlField(isGetter = true, keyPath = "conversation_id", required = false)
        String getConversationId();

        /**
         * Scene is required and limited to the eight listed values. A new calling location must be
         * added to this list before it can be sent.
         */
        @IdlField(isEnum = true, isGetter = true, keyPath = "scene", required = true)
        @IdlStringOptions(option = {"inbox_chat_cell", "inbox_skylight", "inbox_skylight_story", "inbox_chat_room", "share_panel", "long_press_panel", "see_more_panel", "friend_list"})
        String getScene();

        @IdlField(isGetter = true, keyPath = "uid_list", primitiveClassType = String.class, required = false)
        List<String> getUidList();

        /**
         * This is a primitive boolean, so a missing key reads as the declared default, false,
         * never null.
         */
        @IdlField(isGetter = true, keyPath = "is_group_chat", required = false, defaultValue = @IdlDefaultValue(boolValue = false, type = DefaultType.BOOL))
        boolean isGroupChat();
    }

    @IdlResultModel
    public interface XActiveStatusServiceResultModel extends XBaseResultModel {
        /**
         * The getter and setter both map the "code" key with the same option list. Change them
         * together, or reads and writes will accept different codes.
         */
        @IdlIntOptions(option = {1, 0, -1, -2})
        @IdlField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @IdlField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        @IdlIntOptions(option = {1, 0, -1, -2})
        @IdlField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number number);

        @IdlField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String str);
    }
}
