/*
 * Declares the bridge method x.isAppHighContrastThemeEnabled and leaves its handling to concrete
 * subclasses. It takes an empty parameter model and returns a result model with one required
 * isEnabled key. The constructor fixes the name and PRIVATE access, and getName and getVisibility
 * return them unchanged.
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

public abstract class AbsXIsAppHighContrastThemeEnabledMethodIDL extends IdlMethod<AbsXIsAppHighContrastThemeEnabledMethodIDL.XIsAppHighContrastThemeEnabledParamModel, AbsXIsAppHighContrastThemeEnabledMethodIDL.XIsAppHighContrastThemeEnabledResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "41023");

    @IdlParamModel
    public interface XIsAppHighContrastThemeEnabledParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface XIsAppHighContrastThemeEnabledResultModel extends XBaseResultModel {
        /**
         * The getter and setter below map to the same isEnabled key. The boxed Boolean type can
         * hold null even though the key is marked required.
         */
        @ModelField(isGetter = true, keyPath = "isEnabled", required = true)
        Boolean isEnabled();

        @ModelField(isGetter = false, keyPath = "isEnabled", required = true)
        void setEnabled(Boolean bool);
    }

    @Override // X.XMethodBase
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.isAppHighContrastThemeEnabled")
    public final String name;

    public final MethodAccess accessLevel;

    public AbsXIsAppHighContrastThemeEnabledMethodIDL() {
        this.name = "x.isAppHighContrastThemeEnabled";
        this.accessLevel = MethodAccess.PRIVATE;
    }
}
