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
 * Declares the "x.getAppHighContrastTheme" bridge method. It takes no parameters and returns only
 * currentTheme.
 */
public abstract class AbsXGetAppHighContrastThemeMethodIDL extends AbsXBridgeMethod<AbsXGetAppHighContrastThemeMethodIDL.XGetAppHighContrastThemeParamModel, AbsXGetAppHighContrastThemeMethodIDL.XGetAppHighContrastThemeResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "x.getAppHighContrastTheme")
    public final String name = "x.getAppHighContrastTheme";
    public static final Map<String, Object> highContrastThemeTicketInfo = Collections.singletonMap("TicketID", "41024");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface XGetAppHighContrastThemeParamModel extends XBaseParamModel {
    }

    @ResultModelAnnotation
    public interface XGetAppHighContrastThemeResultModel extends XBaseResultModel {
        /**
         * The getter and setter share the key "currentTheme" and the same option list, so change
         * both together.
         */
        @ParamField(isEnum = true, isGetter = true, keyPath = "currentTheme", required = true)
        @EnumOption(option = {"default", "highContrast"})
        String getCurrentTheme();

        @ParamField(isEnum = true, isGetter = false, keyPath = "currentTheme", required = true)
        @EnumOption(option = {"default", "highContrast"})
        void setCurrentTheme(String str);
    }
}
