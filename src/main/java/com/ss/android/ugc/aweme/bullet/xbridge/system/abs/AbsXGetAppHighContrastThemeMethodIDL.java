/*
 * Declares the bridge method "x.getAppHighContrastTheme" as an abstract IdlMethod with private
 * access. It takes no parameters and reports one required enum field, currentTheme, which is
 * either "default" or "highContrast", and subclasses fill the result.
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

public abstract class AbsXGetAppHighContrastThemeMethodIDL extends IdlMethod<AbsXGetAppHighContrastThemeMethodIDL.XGetAppHighContrastThemeParamModel, AbsXGetAppHighContrastThemeMethodIDL.XGetAppHighContrastThemeResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "x.getAppHighContrastTheme")
    public final String name = "x.getAppHighContrastTheme";
    public static final Map<String, Object> highContrastThemeTicketInfo = Collections.singletonMap("TicketID", "41024");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    /**
     * The parameter model is empty, so the call reads no input fields.
     */
    @IdlParamModel
    public interface XGetAppHighContrastThemeParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface XGetAppHighContrastThemeResultModel extends XBaseResultModel {
        /**
         * This getter and the setter below share keyPath currentTheme and differ only in isGetter,
         * so both address the same key and their option lists must stay identical.
         */
        @ModelField(isEnum = true, isGetter = true, keyPath = "currentTheme", required = true)
        @StringEnumOptions(option = {"default", "highContrast"})
        String getCurrentTheme();

        @ModelField(isEnum = true, isGetter = false, keyPath = "currentTheme", required = true)
        @StringEnumOptions(option = {"default", "highContrast"})
        void setCurrentTheme(String currentTheme);
    }
}
