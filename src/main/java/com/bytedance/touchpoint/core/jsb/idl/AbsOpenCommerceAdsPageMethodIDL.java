/*
 * Declares the bridge method openCommerceAdsPage as an abstract IdlMethod whose subclasses supply
 * the handling, while this class fixes the method's name, its PRIVATE visibility and the typed
 * shapes of its input and output. The param model lists nine keys, and four of them are required:
 * duration, enterFrom, pageEnterFrom and rewards. The result model carries a required enum code
 * and an optional msg, and each has a getter and a setter on the same key.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.MethodAccess;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbsOpenCommerceAdsPageMethodIDL extends IdlMethod<AbsOpenCommerceAdsPageMethodIDL.OpenCommerceAdsPageParamModel, AbsOpenCommerceAdsPageMethodIDL.OpenCommerceAdsPageResultModel> {

    /**
     * Immutable one-entry map, assigned once by the static block when the class loads;
     * Collections.singletonMap throws UnsupportedOperationException on put or remove.
     */
    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "40779");
    }

    /**
     * The annotation value and the field hold the same literal, and getName returns the field, so
     * a rename must change both.
     */
    @MethodName(name = "openCommerceAdsPage")
    public final String name = "openCommerceAdsPage";
    public final MethodAccess visibility = MethodAccess.PRIVATE;

    /**
     * Final, so no subclass can report a visibility other than the PRIVATE constant held in the
     * field.
     */
    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface OpenCommerceAdsPageParamModel extends XBaseParamModel {

        @ModelField(isGetter = true, keyPath = "commonParams", required = false)
        String getCommonParams();

        @ModelField(isGetter = true, keyPath = "duration", required = true)
        Number getDuration();

        @ModelField(isGetter = true, keyPath = "enterFrom", required = true)
        String getEnterFrom();

        @ModelField(isGetter = true, keyPath = "extraParams", required = false)
        String getExtraParams();

        @ModelField(isGetter = true, keyPath = "logExtra", required = false)
        String getLogExtra();

        @ModelField(isGetter = true, keyPath = "pageEnterFrom", required = true)
        String getPageEnterFrom();

        /**
         * primitiveClassType records the list's element type, String, because generic erasure
         * removes that type from List<String> at run time.
         */
        @ModelField(isGetter = true, keyPath = "prefetchParams", primitiveClassType = String.class, required = false)
        List<String> getPrefetchParams();

        @ModelField(isGetter = true, keyPath = "rewards", required = true)
        Number getRewards();

        @ModelField(isGetter = true, keyPath = "taskEventKey", required = false)
        String getTaskEventKey();
    }

    @IdlResultModel
    public interface OpenCommerceAdsPageResultModel extends XBaseResultModel {

        /**
         * The setter below repeats this option set {1, 0, -1, -2} on the same code key, so a value
         * added here must be added there too.
         */
        @EnumOptions(option = { 1, 0, -1, -2 })
        @ModelField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @ModelField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        @EnumOptions(option = { 1, 0, -1, -2 })
        @ModelField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number code);

        @ModelField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String msg);
    }
}
