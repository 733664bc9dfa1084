package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import X.AccessLevel;
import X.MethodName;
import X.ParamField;
import X.ParamModelAnno;
import X.ResultModelAnno;
import X.XMethodBase;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Bridge method "x.switchAppHighContrastTheme". It only switches the theme and returns no fields.
 */
public abstract class AbsXSwitchAppHighContrastThemeMethodIDL extends XMethodBase<AbsXSwitchAppHighContrastThemeMethodIDL.XSwitchAppHighContrastThemeParamModel, AbsXSwitchAppHighContrastThemeMethodIDL.XSwitchAppHighContrastThemeResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "41019");

    @ParamModelAnno
    public interface XSwitchAppHighContrastThemeParamModel extends XBaseParamModel {
        /**
         * Required primitive boolean. Because there is no default value, a caller must always send
         * "isHighContrast".
         */
        @ParamField(isGetter = true, keyPath = "isHighContrast", required = true)
        boolean isHighContrast();
    }

    @ResultModelAnno
    public interface XSwitchAppHighContrastThemeResultModel extends XBaseResultModel {
    }

    @Override // X.XMethodBase
    public final AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.switchAppHighContrastTheme")
    public final String name;

    public final AccessLevel accessLevel;

    public AbsXSwitchAppHighContrastThemeMethodIDL() {
        this.name = "x.switchAppHighContrastTheme";
        this.accessLevel = AccessLevel.PRIVATE;
    }
}
