/*
 * Implements the devtool service interface as a thin facade over two backends. Inspector, log box,
 * module-class, debug-bridge and attach calls go straight to DevToolServiceHolder.getInstance()
 * with no error handling of their own. Environment reads and writes go to
 * LynxInternalDevToolEnv.INSTANCE inside try blocks that catch ClassNotFoundException and
 * NoClassDefFoundError, log the failure at level 4 under one tag, and then either do nothing or
 * return a fallback value. A single shared instance is exposed through a lazily initialized
 * delegate, alongside a companion object.
 */
package com.zenlafen.service.devtool;

import X.CardListener;
import X.LogBox;
import X.DevToolServiceHolder;
import X.InternalDevToolServiceCompanion;
import X.InspectorOwner;
import X.InspectorTarget;
import X.InternalDevToolServiceInitializer;
import kotlin.LazyKt;
import kotlin.Lazy;

import android.content.Context;

import com.zenlafen.devtool.LynxInternalDevToolEnv;
import com.zenlafen.devtoolwrapper.LynxDevtool;
import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.tasm.INativeLibraryLoader;
import com.zenlafen.tasm.base.LLog;
import com.zenlafen.tasm.service.ILynxDevToolService;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class LynxInternalDevToolService implements ILynxDevToolService {
    public static final InternalDevToolServiceCompanion Companion = new InternalDevToolServiceCompanion();
    /**
     * LazyKt.lazy defers the initializer until the first value access, and in its default
     * synchronized mode it runs once even with several threads, so every caller sees the same
     * instance.
     */
    public static final Lazy<LynxInternalDevToolService> INSTANCE$delegate = LazyKt.lazy(new InternalDevToolServiceInitializer());

    /**
     * Resolves the holder again on each call rather than caching it, and any exception from the
     * holder reaches the caller, unlike the environment methods below.
     */
    @Override
    public InspectorOwner createInspectorOwner(InspectorTarget inspectorTarget) {
        return DevToolServiceHolder.getInstance().createInspectorOwner(inspectorTarget);
    }

    @Override
    public LogBox createLogBox(LynxDevtool lynxDevtool) {
        return DevToolServiceHolder.getInstance().createLogBox(lynxDevtool);
    }

    @Override
    public void devtoolEnvInit(Context context) {
        // Catching both class-loading failures lets the host keep running when the devtool
        // environment classes are absent at runtime; init is then skipped and only a log line
        // records it.
        try {
            LynxInternalDevToolEnv.INSTANCE.init(context);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "devtoolEnvInit failed, " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "devtoolEnvInit failed, " + e.getMessage());
        }
    }

    @Override
    public void devtoolEnvSetDevToolLibraryLoader(INativeLibraryLoader loader) {
        try {
            LynxInternalDevToolEnv.INSTANCE.setDevToolLibraryLoader(loader);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "devtoolEnvSetDevToolLibraryLoader failed, " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "devtoolEnvSetDevToolLibraryLoader failed, " + e.getMessage());
        }
    }

    @Override
    public Class<? extends LynxModule> getDevToolSetModuleClass() {
        return DevToolServiceHolder.getInstance().getDevToolSetModuleClass();
    }

    @Override
    public Class<? extends LynxModule> getDevToolWebSocketModuleClass() {
        return DevToolServiceHolder.getInstance().getDevToolWebSocketModuleClass();
    }

    @Override
    public boolean getDevtoolBooleanEnv(String key, Boolean defaultValue) {
        try {
            return LynxInternalDevToolEnv.INSTANCE.getDevtoolEnv(key, defaultValue);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "getDevtoolBooleanEnv failed, " + e.getMessage());
            // Fallback when the env can't be loaded: a null default is treated as false, so
            // getDevtoolBooleanEnv("k", null) yields false and getDevtoolBooleanEnv("k",
            // Boolean.TRUE) yields true.
            return defaultValue != null ? defaultValue.booleanValue() : false;
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "getDevtoolBooleanEnv failed, " + e.getMessage());
            return defaultValue != null ? defaultValue.booleanValue() : false;
        }
    }

    @Override
    public Set<String> getDevtoolGroupEnv(String key) {
        try {
            return LynxInternalDevToolEnv.INSTANCE.getDevtoolEnv(key);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "getDevtoolGroupEnv failed, " + e.getMessage());
            // Returns a new empty LinkedHashSet rather than null, so callers can iterate the
            // result directly, and a caller that adds to it can't affect the result of a later
            // failed call.
            return new LinkedHashSet<>();
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "getDevtoolGroupEnv failed, " + e.getMessage());
            return new LinkedHashSet<>();
        }
    }

    @Override
    public Integer getDevtoolIntEnv(String key, Integer defaultValue) {
        try {
            return LynxInternalDevToolEnv.INSTANCE.getDevtoolEnv(key, defaultValue);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "getDevtoolIntEnv failed, " + e.getMessage());
            // A null default falls back to 0 here, so a failed lookup never returns null: a
            // default of 5 gives 5 and a default of null gives 0.
            return defaultValue != null ? defaultValue : 0;
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "getDevtoolIntEnv failed, " + e.getMessage());
            return defaultValue != null ? defaultValue : 0;
        }
    }

    @Override
    public Class<? extends LynxModule> getLynxTrailModule() {
        return DevToolServiceHolder.getInstance().getLynxTrailModule();
    }

    /**
     * Reports the interface rather than this implementation class, so the service is identified by
     * ILynxDevToolService.
     */
    @Override
    public final Class getServiceClass() {
        return ILynxDevToolService.class;
    }

    @Override
    public void globalDebugBridgeOnPerfMetricsEvent(String name, JSONObject data, int instanceId) {
        DevToolServiceHolder.getInstance().globalDebugBridgeOnPerfMetricsEvent(name, data, instanceId);
    }

    /**
     * Returns the holder's Boolean unchanged, so a null from the holder reaches the caller as
     * null.
     */
    @Override
    public Boolean globalDebugBridgePrepareRemoteDebug(String url) {
        return DevToolServiceHolder.getInstance().globalDebugBridgePrepareRemoteDebug(url);
    }

    @Override
    public void globalDebugBridgeRegisterCardListener(CardListener cardListener) {
        DevToolServiceHolder.getInstance().globalDebugBridgeRegisterCardListener(cardListener);
    }

    @Override
    public void globalDebugBridgeSetAppInfo(Context context, Map<String, String> appInfo) {
        DevToolServiceHolder.getInstance().globalDebugBridgeSetAppInfo(context, appInfo);
    }

    @Override
    public void globalDebugBridgeSetContext(Context context) {
        DevToolServiceHolder.getInstance().globalDebugBridgeSetContext(context);
    }

    @Override
    public Boolean globalDebugBridgeShouldPrepareRemoteDebug(String url) {
        return DevToolServiceHolder.getInstance().globalDebugBridgeShouldPrepareRemoteDebug(url);
    }

    @Override
    public void globalDebugBridgeStartRecord() {
        DevToolServiceHolder.getInstance().globalDebugBridgeStartRecord();
    }

    @Override
    public boolean isDevtoolAttached() {
        return DevToolServiceHolder.getInstance().isDevtoolAttached();
    }

    @Override
    public void setDevtoolEnv(String key, Object value) {
        // If the env classes can't be loaded, the write is dropped after logging, and the caller
        // can't tell whether it took effect.
        try {
            LynxInternalDevToolEnv.INSTANCE.setDevtoolEnv(key, value);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "setDevtoolEnv failed, " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "setDevtoolEnv failed, " + e.getMessage());
        }
    }

    @Override
    public void setDevtoolGroupEnv(String key, Set<String> values) {
        try {
            // Passes the set through the same setDevtoolEnv entry point used for single values,
            // with the Set as the value argument.
            LynxInternalDevToolEnv.INSTANCE.setDevtoolEnv(key, values);
        } catch (ClassNotFoundException e) {
            LLog.LB(4, "LynxInternalDevtoolService", "setDevtoolGroupEnv failed, " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            LLog.LB(4, "LynxInternalDevtoolService", "setDevtoolGroupEnv failed, " + e.getMessage());
        }
    }
}
