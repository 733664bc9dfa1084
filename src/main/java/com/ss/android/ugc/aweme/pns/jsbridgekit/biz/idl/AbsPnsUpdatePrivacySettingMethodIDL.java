/*
 * Declares the contract of the bridge method "pns.updatePrivacySetting", which takes a required
 * list of key and value entries and returns a result model with no fields of its own. The name and
 * visibility are held in final fields and exposed through final getters, so concrete subclasses
 * supply only the handling logic.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import bridge.MethodAccess;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbsPnsUpdatePrivacySettingMethodIDL extends IdlMethod<AbsPnsUpdatePrivacySettingMethodIDL.PnsUpdatePrivacySettingParamModel, AbsPnsUpdatePrivacySettingMethodIDL.PnsUpdatePrivacySettingResultModel> {
    public final MethodAccess accessLevel = MethodAccess.PRIVATE;
    @MethodName(name = "pns.updatePrivacySetting")
    public final String name = "pns.updatePrivacySetting";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40282");

    @Override
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface PnsUpdatePrivacySettingParamModel extends XBaseParamModel {
        /**
         * Required list whose element shape is the settings bean below, named through
         * nestedClassType.
         */
        @ModelField(keyPath = "settings", isGetter = true, nestedClassType = XBridgeBeanPnsUpdatePrivacySettingSettings.class, required = true)
        List<XBridgeBeanPnsUpdatePrivacySettingSettings> getSettings();
    }

    /**
     * Declares no fields of its own, so it adds nothing beyond what XBaseResultModel provides.
     */
    @IdlResultModel
    public interface PnsUpdatePrivacySettingResultModel extends XBaseResultModel {
    }

    /**
     * Each entry pairs a string key with a numeric value; both fields are required.
     */
    public interface XBridgeBeanPnsUpdatePrivacySettingSettings extends XBaseModel {
        @ModelField(keyPath = "key", isGetter = true, required = true)
        String getKey();

        @ModelField(keyPath = "value", isGetter = true, required = true)
        Number getValue();
    }
}
