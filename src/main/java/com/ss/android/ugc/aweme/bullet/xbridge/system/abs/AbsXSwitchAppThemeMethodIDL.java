/*
 * Declares the bridge method x.switchAppTheme, leaving the switch itself to subclasses. Callers
 * pass a required targetTheme of dark, light or followSystem, plus an optional needRecreate flag.
 * The result reports a currentTheme of light or dark and a separate isFollowSystem flag. Each
 * result key has a getter and a setter on the same key. The constructor sets the name and PRIVATE
 * access that getName and getVisibility return.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import bridge.MethodAccess;
import bridge.DefaultValue;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;
import bridge.StringEnumOptions;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXSwitchAppThemeMethodIDL extends IdlMethod<AbsXSwitchAppThemeMethodIDL.XSwitchAppThemeParamModel, AbsXSwitchAppThemeMethodIDL.XSwitchAppThemeResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "37855");

    @IdlParamModel
    public interface XSwitchAppThemeParamModel extends XBaseParamModel {

        /**
         * This key is optional: when the caller omits needRecreate, the DefaultValue annotation
         * supplies true. As a primitive boolean it cannot be null.
         */
        @ModelField(defaultValue = @DefaultValue(boolValue = true, type = DefaultType.BOOL), isGetter = true, keyPath = "needRecreate", required = false)
        boolean getNeedRecreate();

        @ModelField(isEnum = true, isGetter = true, keyPath = "targetTheme", required = true)
        @StringEnumOptions(option = {"dark", "light", "followSystem"})
        String getTargetTheme();
    }

    @IdlResultModel
    public interface XSwitchAppThemeResultModel extends XBaseResultModel {
        /**
         * currentTheme allows only light and dark, so the input's followSystem option has no
         * spelling here. The required isFollowSystem Boolean is reported beside it.
         */
        @ModelField(isEnum = true, isGetter = true, keyPath = "currentTheme", required = true)
        @StringEnumOptions(option = {"light", "dark"})
        String getCurrentTheme();

        @ModelField(isGetter = true, keyPath = "isFollowSystem", required = true)
        Boolean isFollowSystem();

        /**
         * Each setter repeats the key, enum flag and options of its getter, so edit both sides
         * together or they will disagree.
         */
        @ModelField(isEnum = true, isGetter = false, keyPath = "currentTheme", required = true)
        @StringEnumOptions(option = {"light", "dark"})
        void setCurrentTheme(String currentTheme);

        @ModelField(isGetter = false, keyPath = "isFollowSystem", required = true)
        void setFollowSystem(Boolean followSystem);
    }

    @Override // X.XMethodBase
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.switchAppTheme")
    public final String name;

    public final MethodAccess accessLevel;

    public AbsXSwitchAppThemeMethodIDL() {
        this.name = "x.switchAppTheme";
        this.accessLevel = MethodAccess.PRIVATE;
    }
}
