/*
 * Declares the contract of the bridge method "pns.showRequestUnblockDialogForTeen". The parameters
 * are two required user identifiers and an optional dialog body text. The result holds an error
 * code and a success flag, each with a paired getter and setter. The name and visibility are fixed
 * by final fields and returned from final getters, so concrete subclasses supply only the handling
 * logic.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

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

public abstract class AbsPnsShowRequestUnblockDialogForTeenMethodIDL extends IdlMethod<AbsPnsShowRequestUnblockDialogForTeenMethodIDL.PnsShowRequestUnblockDialogForTeenParamModel, AbsPnsShowRequestUnblockDialogForTeenMethodIDL.PnsShowRequestUnblockDialogForTeenResultModel> {
    public final MethodAccess accessLevel = MethodAccess.PRIVATE;
    @MethodName(name = "pns.showRequestUnblockDialogForTeen")
    public final String name = "pns.showRequestUnblockDialogForTeen";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40523");

    @Override
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface PnsShowRequestUnblockDialogForTeenParamModel extends XBaseParamModel {
        /**
         * The only optional parameter; user_id and user_unique_id below are both required.
         */
        @ModelField(keyPath = "custom_dialog_body", isGetter = true, required = false)
        String getCustomDialogBody();

        @ModelField(keyPath = "user_id", isGetter = true, required = true)
        String getUserId();

        @ModelField(keyPath = "user_unique_id", isGetter = true, required = true)
        String getUserUniqueId();
    }

    @IdlResultModel
    public interface PnsShowRequestUnblockDialogForTeenResultModel extends XBaseResultModel {
        /**
         * Has no EnumOptions, so the annotations do not restrict which numbers are valid here.
         */
        @ModelField(keyPath = "error_code", isGetter = true, required = true)
        Number getErrorCode();

        /**
         * The method names drop the "is_" prefix only on the setter, yet both still map to the key
         * "is_success".
         */
        @ModelField(keyPath = "is_success", isGetter = true, required = true)
        Boolean isSuccess();

        @ModelField(keyPath = "error_code", isGetter = false, required = true)
        void setErrorCode(Number value);

        @ModelField(keyPath = "is_success", isGetter = false, required = true)
        void setSuccess(Boolean value);
    }
}
