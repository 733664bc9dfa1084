// Stand-in for the Lynx engine's devtool service interface (the Lynx engine and its devtool are not in this build).
package com.zenlafen.tasm.service;

import X.CardListener;
import X.InspectorOwner;
import X.InspectorTarget;
import X.LogBox;

import android.content.Context;

import com.zenlafen.devtoolwrapper.LynxDevtool;
import com.zenlafen.jsbridge.LynxModule;
import com.zenlafen.tasm.INativeLibraryLoader;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public interface ILynxDevToolService extends IServiceProvider {
    InspectorOwner createInspectorOwner(InspectorTarget inspectorTarget);

    LogBox createLogBox(LynxDevtool lynxDevtool);

    void devtoolEnvInit(Context context);

    void devtoolEnvSetDevToolLibraryLoader(INativeLibraryLoader loader);

    Class<? extends LynxModule> getDevToolSetModuleClass();

    Class<? extends LynxModule> getDevToolWebSocketModuleClass();

    boolean getDevtoolBooleanEnv(String key, Boolean defaultValue);

    Set<String> getDevtoolGroupEnv(String key);

    Integer getDevtoolIntEnv(String key, Integer defaultValue);

    Class<? extends LynxModule> getLynxTrailModule();

    void globalDebugBridgeOnPerfMetricsEvent(String name, JSONObject data, int instanceId);

    Boolean globalDebugBridgePrepareRemoteDebug(String url);

    void globalDebugBridgeRegisterCardListener(CardListener listener);

    void globalDebugBridgeSetAppInfo(Context context, Map<String, String> appInfo);

    void globalDebugBridgeSetContext(Context context);

    Boolean globalDebugBridgeShouldPrepareRemoteDebug(String url);

    void globalDebugBridgeStartRecord();

    boolean isDevtoolAttached();

    void setDevtoolEnv(String key, Object value);

    void setDevtoolGroupEnv(String key, Set<String> values);
}
