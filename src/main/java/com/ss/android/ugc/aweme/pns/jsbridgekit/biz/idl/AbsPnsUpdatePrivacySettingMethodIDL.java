package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import xbridge.AccessLevel;
import xbridge.XBridgeMethod;
import xbridge.XBridgeParam;
import xbridge.XBridgeParamModel;
import xbridge.XBridgeResultModel;
import xbridge.XBridgeMethodIDL;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declares the pns.updatePrivacySetting bridge call, whose input is a list of key/value setting
 * pairs.
 */
public abstract class AbsPnsUpdatePrivacySettingMethodIDL extends XBridgeMethodIDL<AbsPnsUpdatePrivacySettingMethodIDL.PnsUpdatePrivacySettingParamModel, AbsPnsUpdatePrivacySettingMethodIDL.PnsUpdatePrivacySettingResultModel> {
    public final AccessLevel accessLevel = AccessLevel.PRIVATE;
    @XBridgeMethod(name = "pns.updatePrivacySetting")
    public final String name = "pns.updatePrivacySetting";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40282");

    @Override
    public final AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @XBridgeParamModel
    public interface PnsUpdatePrivacySettingParamModel extends XBaseParamModel {
        /**
         * The list is required, and each element must carry both a string key and a numeric value.
         * This declaration does not exclude an empty list or a repeated key.
         */
        @XBridgeParam(keyPath = "settings", isGetter = true, nestedClassType = XBridgeBeanPnsUpdatePrivacySettingSettings.class, required = true)
        List<XBridgeBeanPnsUpdatePrivacySettingSettings> getSettings();
    }

    /**
     * The result declares no fields, so a handler has nothing to set beyond the base result.
     */
    @XBridgeResultModel
    public interface PnsUpdatePrivacySettingResultModel extends XBaseResultModel {
    }

    public interface XBridgeBeanPnsUpdatePrivacySettingSettings extends XBaseModel {
        @XBridgeParam(keyPath = "key", isGetter = true, required = true)
        String getKey();

        @XBridgeParam(keyPath = "value", isGetter = true, required = true)
        Number getValue();
    }
}
