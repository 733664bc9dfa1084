/*
 * Declares the bridge method x.switchAppHighContrastTheme, with the actual switch done in
 * subclasses. Callers must pass a single isHighContrast flag, and the result model carries no
 * fields. The constructor sets the method name and PRIVATE access, and getName and getVisibility
 * hand them back.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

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

public abstract class AbsXSwitchAppHighContrastThemeMethodIDL extends IdlMethod<AbsXSwitchAppHighContrastThemeMethodIDL.XSwitchAppHighContrastThemeParamModel, AbsXSwitchAppHighContrastThemeMethodIDL.XSwitchAppHighContrastThemeResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "41019");

    @IdlParamModel
    public interface XSwitchAppHighContrastThemeParamModel extends XBaseParamModel {
        /**
         * This is a primitive boolean, unlike the boxed Boolean result in the isEnabled method, so
         * the model cannot express a null value for this required key.
         */
        @ModelField(isGetter = true, keyPath = "isHighContrast", required = true)
        boolean isHighContrast();
    }

    @IdlResultModel
    public interface XSwitchAppHighContrastThemeResultModel extends XBaseResultModel {
    }

    @Override // X.XMethodBase
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.switchAppHighContrastTheme")
    public final String name;

    public final MethodAccess accessLevel;

    public AbsXSwitchAppHighContrastThemeMethodIDL() {
        this.name = "x.switchAppHighContrastTheme";
        this.accessLevel = MethodAccess.PRIVATE;
    }
}
