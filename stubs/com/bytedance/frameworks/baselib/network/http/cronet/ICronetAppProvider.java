// Stand-in for TTNet's Cronet app-info provider interface (TTNet is not published): what an app registers so TTNet
// can send device/app fields with its requests and report monitor events. The app registers none here.
package com.bytedance.frameworks.baselib.network.http.cronet;

import java.util.Map;

public interface ICronetAppProvider {
    String getDeviceId();

    String getVersionCode();

    String getUpdateVersionCode();

    String getVersionName();

    String getChannel();

    String getRegion();

    String getSysRegion();

    String getCarrierRegion();

    String getUserId();

    String getNetAccessType();

    String getDeviceType();

    String getAppName();

    String getOSVersion();

    String getOSApi();

    String getDeviceBrand();

    String getManifestVersionCode();

    String getAbi();

    String getSdkAppId();

    String getSdkVersion();

    Map<String, String> getTNCRequestHeader();

    void sendAppMonitorEvent(String json, String logType);

    void onServerConfigUpdated(String config);
}
