/*
 * Declares the bridge method "x.getAppTheme" as an abstract IdlMethod with private access. It
 * takes no parameters and returns two required fields: currentTheme, either "light" or "dark", and
 * the boolean isFollowSystem.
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
import java.util.Map;

public abstract class AbsXGetAppThemeMethodIDL extends IdlMethod<AbsXGetAppThemeMethodIDL.XGetAppThemeParamModel, AbsXGetAppThemeMethodIDL.XGetAppThemeResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "x.getAppTheme")
    public final String name = "x.getAppTheme";
    public static final Map<String, Object> appThemeTicketInfo = Collections.singletonMap("TicketID", "37853");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XGetAppThemeParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface XGetAppThemeResultModel extends XBaseResultModel {
        @ModelField(isEnum = true, isGetter = true, keyPath = "currentTheme", required = true)
        @StringEnumOptions(option = {"light", "dark"})
        String getCurrentTheme();

        /**
         * The method names differ (isFollowSystem and setFollowSystem), but keyPath maps both to
         * the key "isFollowSystem", so the key, not the method name, names the field.
         */
        @ModelField(isGetter = true, keyPath = "isFollowSystem", required = true)
        Boolean isFollowSystem();

        /**
         * This setter for currentTheme keeps the getter's option list so that both declare the
         * same two values.
         */
        @ModelField(isEnum = true, isGetter = false, keyPath = "currentTheme", required = true)
        @StringEnumOptions(option = {"light", "dark"})
        void setCurrentTheme(String currentTheme);

        @ModelField(isGetter = false, keyPath = "isFollowSystem", required = true)
        void setFollowSystem(Boolean bool);
    }
}
