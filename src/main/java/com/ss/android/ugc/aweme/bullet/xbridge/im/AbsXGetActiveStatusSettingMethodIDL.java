/*
 * Declares the bridge method "x.getActiveStatusSetting" as an abstract IdlMethod whose subclass
 * does the work. It takes no fields of its own. It returns one optional flag, which is read and
 * written under the same key, "is_activity_status_on".
 */
package com.ss.android.ugc.aweme.bullet.xbridge.im;

import bridge.IdlMethod;
import bridge.ModelField;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXGetActiveStatusSettingMethodIDL extends IdlMethod<AbsXGetActiveStatusSettingMethodIDL.XGetActiveStatusSettingParamModel, AbsXGetActiveStatusSettingMethodIDL.XGetActiveStatusSettingResultModel> {
    public final MethodAccess securityLevel = MethodAccess.PRIVATE;
    @MethodName(name = "x.getActiveStatusSetting")
    public final String name = "x.getActiveStatusSetting";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "38421");

    @Override
    public final MethodAccess getVisibility() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Empty, so callers send only what XBaseParamModel defines.
     */
    @IdlParamModel
    public interface XGetActiveStatusSettingParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface XGetActiveStatusSettingResultModel extends XBaseResultModel {
        /**
         * Boxed Boolean rather than boolean, so the result can leave this non-required flag unset
         * as null.
         */
        @ModelField(isGetter = true, keyPath = "is_activity_status_on", required = false)
        Boolean isActivityStatusOn();

        /**
         * Writes the key that isActivityStatusOn reads, so keep the two keyPaths identical.
         */
        @ModelField(isGetter = false, keyPath = "is_activity_status_on", required = false)
        void setActivityStatusOn(Boolean bool);
    }
}
