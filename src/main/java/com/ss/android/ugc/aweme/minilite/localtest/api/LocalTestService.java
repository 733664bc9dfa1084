/*
 * Contract for local-test support. It covers mock language and region, sandbox and PPE settings, a
 * feed debug view, AB-settings and config mocks, and debug interceptors. It also provides push
 * timing values and a launcher for a test activity. Callers get mock or debug values through it in
 * place of production ones.
 */
package com.ss.android.ugc.aweme.minilite.localtest.api;

import androidx.fragment.app.FragmentActivity;
import app.core.Interceptor;
import app.core.MockConfig;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

public interface LocalTestService {
    void applyMockLanguage(Context context);
    void initSandboxDebugConfig();
    boolean interceptSilentAabScene();
    void setFeedDebugView(FragmentActivity fragmentActivity, ViewGroup container);
    void updateCurrentAweme(Aweme aweme);
    boolean enablePPE();
    String getPpeLine();

    void applyTTMockAbSettingsToClientConfigMock();
    MockConfig getConfigMock();
    JsonObject resolveAbSettingsMockData();

    /** The value the local-test tool set for a hybrid AB experiment key, or null. */
    Object getDebuggedValue(String key);

    /**
     * The return type is a boxed Integer, so an implementation may return null.
     */
    Integer getMockDeviceCheckResult();

    void instantCompileInit(Context context);

    void rheaTraceInit(Context context);

    List<Interceptor> getDebugInterceptors();

    void startLocalTestActivity(Context context);

    long getPushPeriodTime();

    long getPushIntervalTime();

    long getPushDelayTime();

    String getSelectedRegion(Context context);

    boolean installInterceptMock();
}
