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
 * Bridge method "x.isAppHighContrastThemeEnabled". It takes no parameters and reports whether the
 * high-contrast theme is on.
 */
public abstract class AbsXIsAppHighContrastThemeEnabledMethodIDL extends XMethodBase<AbsXIsAppHighContrastThemeEnabledMethodIDL.XIsAppHighContrastThemeEnabledParamModel, AbsXIsAppHighContrastThemeEnabledMethodIDL.XIsAppHighContrastThemeEnabledResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "41023");

    @ParamModelAnno
    public interface XIsAppHighContrastThemeEnabledParamModel extends XBaseParamModel {
    }

    @ResultModelAnno
    public interface XIsAppHighContrastThemeEnabledResultModel extends XBaseResultModel {
        /**
         * The getter and the setter share the keyPath "isEnabled", so they read and write the same
         * result key. The key is required, so an implementation must set it before returning.
         */
        @ParamField(isGetter = true, keyPath = "isEnabled", required = true)
        Boolean isEnabled();

        @ParamField(isGetter = false, keyPath = "isEnabled", required = true)
        void setEnabled(Boolean bool);
    }

    @Override // X.XMethodBase
    public final AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.isAppHighContrastThemeEnabled")
    public final String name;

    public final AccessLevel accessLevel;

    public AbsXIsAppHighContrastThemeEnabledMethodIDL() {
        this.name = "x.isAppHighContrastThemeEnabled";
        this.accessLevel = AccessLevel.PRIVATE;
    }
}
