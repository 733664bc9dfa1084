package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import X.MethodName;
import X.ParamField;
import X.ParamModelAnnotation;
import X.ResultModelAnnotation;
import X.EnumOption;
import X.Visibility;
import X.AbsXBridgeMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares the "x.getAppTheme" bridge method. It takes no parameters and returns currentTheme and
 * isFollowSystem, both required.
 */
public abstract class AbsXGetAppThemeMethodIDL extends AbsXBridgeMethod<AbsXGetAppThemeMethodIDL.XGetAppThemeParamModel, AbsXGetAppThemeMethodIDL.XGetAppThemeResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "x.getAppTheme")
    public final String name = "x.getAppTheme";
    public static final Map<String, Object> appThemeTicketInfo = Collections.singletonMap("TicketID", "37853");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface XGetAppThemeParamModel extends XBaseParamModel {
    }

    @ResultModelAnnotation
    public interface XGetAppThemeResultModel extends XBaseResultModel {
        @ParamField(isEnum = true, isGetter = true, keyPath = "currentTheme", required = true)
        @EnumOption(option = {"light", "dark"})
        String getCurrentTheme();

        @ParamField(isGetter = true, keyPath = "isFollowSystem", required = true)
        Boolean isFollowSystem();

        /**
         * Keep this option list identical to the getter's, since both map to the "currentTheme"
         * key.
         */
        @ParamField(isEnum = true, isGetter = false, keyPath = "currentTheme", required = true)
        @EnumOption(option = {"light", "dark"})
        void setCurrentTheme(String str);

        /**
         * The result key comes from keyPath, not from the method name, so setFollowSystem and
         * isFollowSystem both address "isFollowSystem".
         */
        @ParamField(isGetter = false, keyPath = "isFollowSystem", required = true)
        void setFollowSystem(Boolean bool);
    }
}
