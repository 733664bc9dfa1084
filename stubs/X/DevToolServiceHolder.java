// Stand-in for the Lynx devtool's service holder (the Lynx devtool is not in this build): with no devtool attached,
// no inspector, log box or devtool module is made, remote debugging is not prepared, and the debug bridge keeps the
// card listeners, app info and context it is given.
package X;

import android.content.Context;

import com.zenlafen.devtoolwrapper.LynxDevtool;
import com.zenlafen.jsbridge.LynxModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class DevToolServiceHolder {
    private static final DevToolServiceHolder INSTANCE = new DevToolServiceHolder();

    public final List<CardListener> cardListeners = new CopyOnWriteArrayList<>();
    public final Map<String, String> appInfo = new ConcurrentHashMap<>();
    public Context context;

    public static DevToolServiceHolder getInstance() {
        return INSTANCE;
    }

    public InspectorOwner createInspectorOwner(InspectorTarget target) {
        return null;
    }

    public LogBox createLogBox(LynxDevtool devtool) {
        return null;
    }

    public Class<? extends LynxModule> getDevToolSetModuleClass() {
        return null;
    }

    public Class<? extends LynxModule> getDevToolWebSocketModuleClass() {
        return null;
    }

    public Class<? extends LynxModule> getLynxTrailModule() {
        return null;
    }

    public void globalDebugBridgeOnPerfMetricsEvent(String name, JSONObject data, int instanceId) {
    }

    public Boolean globalDebugBridgePrepareRemoteDebug(String url) {
        return false;
    }

    public void globalDebugBridgeRegisterCardListener(CardListener listener) {
        cardListeners.add(listener);
    }

    public void globalDebugBridgeSetAppInfo(Context context, Map<String, String> info) {
        appInfo.putAll(info);
    }

    public void globalDebugBridgeSetContext(Context context) {
        this.context = context;
    }

    public Boolean globalDebugBridgeShouldPrepareRemoteDebug(String url) {
        return false;
    }

    public void globalDebugBridgeStartRecord() {
    }

    public boolean isDevtoolAttached() {
        return false;
    }
}
