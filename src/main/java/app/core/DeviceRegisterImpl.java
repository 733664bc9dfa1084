/*
 * Declares the device-register engine that AppLogHelper delegates to. DeviceRegisterInitializer
 * calls setLocalTest, setHeaderProvider, setAutoStart and setDeviceIdsEnabled. Constructing
 * AppLogHelper then calls initAppLog, followed by prepare. AppLogHelper also calls
 * addStateListener, getAppId, getDeviceId and fillParams. Its getDeviceId is treated as non-null:
 * AppLogHelper compares the result with an empty string without a null check.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

public interface DeviceRegisterImpl {
    void addStateListener(DeviceRegisterListener deviceRegisterListener);

    void clearIds();

    void fillParams(Context context, Map map);

    int getAppId();

    String getDeviceId();

    String getInstallId();

    String getRequestId();

    void initAppLog(Context context, boolean z);

    boolean isInitialized();

    boolean isLogEnabled(boolean z);

    boolean isReady(Context context);

    void loadIds(Context context, String str);

    String loadExtra(Context context);

    void onPause();

    void onResume();

    void prepare(Context context);

    void reportNow();

    void requestChildMode(boolean z, long j, ChildModeCallback childModeCallback);

    void restoreState(Bundle savedState);

    boolean sendConfig(Context context, JSONObject jSONObject, boolean z);

    void setAppId(int appId);

    void setAutoStart(boolean autoStart);

    void setChannel(String channel);

    void setDebugMode(boolean debugMode);

    void setDeviceIdsEnabled(boolean enabled);

    void setEventListener(AppContext appContext);

    void setExtra(Context context, String extra);

    void setFilters(String[] strArr, String[] strArr2);

    void setHeaderProvider(HeaderProvider headerProvider);

    void setLocalTest(boolean localTest);

    void setUserId(String userId);

    void start();

    void startSession(Context context);

    void stopSession();

    void updateHeader(Context context, JSONObject header);

    void flushEvents();
}
