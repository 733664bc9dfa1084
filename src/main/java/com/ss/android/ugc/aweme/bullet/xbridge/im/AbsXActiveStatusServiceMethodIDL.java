/*
 * Declares the bridge method "x.activeStatusService" as an abstract IdlMethod. A subclass supplies
 * the handling, while this class fixes the method's name and access level. It also describes the
 * request and response shapes through annotated model interfaces. The param model lists the fields
 * a caller sends, each under its keyPath, and the result model carries a numeric code and an
 * optional message back.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.im;

import bridge.IdlMethod;
import bridge.DefaultValue;
import bridge.ModelField;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.StringEnumOptions;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Subclasses implement the behaviour. Both accessors below are final, so a subclass cannot
 * override the name or the access level.
 */
public abstract class AbsXActiveStatusServiceMethodIDL extends IdlMethod<AbsXActiveStatusServiceMethodIDL.XActiveStatusServiceParamModel, AbsXActiveStatusServiceMethodIDL.XActiveStatusServiceResultModel> {
    public final MethodAccess securityLevel = MethodAccess.PRIVATE;
    /**
     * The annotation and the field hold the same string. Change both together, or the annotated
     * name and getName will disagree.
     */
    @MethodName(name = "x.activeStatusService")
    public final String name = "x.activeStatusService";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "38417");

    @Override
    public final MethodAccess getVisibility() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XActiveStatusServiceParamModel extends XBaseParamModel {
        /**
         * Required, and limited to six string options. A value outside them does not match the
         * declared enum.
         */
        @ModelField(isEnum = true, isGetter = true, keyPath = "action_name", required = true)
        @StringEnumOptions(option = {"active", "inactive", "add_observe", "replace_observe", "unobserve", "destroy"})
        String getActionName();

        @ModelField(isGetter = true, keyPath = "conversation_id", required = false)
        String getConversationId();

        @ModelField(isEnum = true, isGetter = true, keyPath = "scene", required = true)
        @StringEnumOptions(option = {"inbox_chat_cell", "inbox_skylight", "inbox_skylight_story", "inbox_chat_room", "share_panel", "long_press_panel", "see_more_panel", "friend_list"})
        String getScene();

        /**
         * primitiveClassType names String as the element type, because the List's generic type is
         * erased at runtime.
         */
        @ModelField(isGetter = true, keyPath = "uid_list", primitiveClassType = String.class, required = false)
        List<String> getUidList();

        /**
         * The declared default is false, and the primitive return type cannot represent an absent
         * value anyway.
         */
        @ModelField(isGetter = true, keyPath = "is_group_chat", required = false, defaultValue = @DefaultValue(boolValue = false, type = DefaultType.BOOL))
        boolean isGroupChat();
    }

    @IdlResultModel
    public interface XActiveStatusServiceResultModel extends XBaseResultModel {
        @EnumOptions(option = {1, 0, -1, -2})
        @ModelField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @ModelField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        /**
         * The setter and getCode share the keyPath "code" and the same four options, so the value
         * written here is the one getCode reads.
         */
        @EnumOptions(option = {1, 0, -1, -2})
        @ModelField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number code);

        @ModelField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String msg);
    }
}
