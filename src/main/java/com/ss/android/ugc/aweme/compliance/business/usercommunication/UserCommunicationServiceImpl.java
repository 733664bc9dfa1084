/*
 * Implements the popup service over a PopupDispatchAPI that init builds from the shared
 * RetrofitFactory, after resetting the base path and scene callback. Each request enqueues an
 * asynchronous call, and its callback object gets the start time, this service and the caller's
 * callback. Two static helpers send analytics events through AppLogNewUtils, with every value
 * stored as a string in a Bundle.
 */
package com.ss.android.ugc.aweme.compliance.business.usercommunication;

import app.core.ApiBaseUrl;
import kotlin.collections.MapsKt;
import app.SceneRequestCallback;
import app.UniversalPopupCallback;
import app.UserCommunicationConfig;

import android.os.Bundle;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.ugc.aweme.pns.universalpopup.core.network.NetworkUniversalPopupCallbackResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserCommunicationServiceImpl implements IUserCommunicationService {
    /**
     * Assigned only in init, and both request methods dereference it, so init must run before any
     * request.
     */
    public PopupDispatchAPI popupDispatchApi;

    public Function2<? super Integer, ? super String, Unit> sceneCallback;
    /**
     * Sent as the first argument of both API calls; init sets it back to this default.
     */
    public String basePath = "/tiktok";
    public final Map<Integer, String> sceneNames = new LinkedHashMap();

    @Override
    public void init(UserCommunicationConfig userCommunicationConfig) {
        basePath = "/tiktok";
        sceneCallback = null;
        popupDispatchApi = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit.create(PopupDispatchAPI.class);
    }

    @Override
    public void requestUniversalPopup(Map<String, String> params, Function1<? super NetworkUniversalPopupCallbackResponse, Unit> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // enqueue returns at once, so the caller's callback fires later through
        // UniversalPopupCallback, not before this method returns.
        this.popupDispatchApi.universalPopupCallback(this.basePath, params).enqueue(new UniversalPopupCallback(currentTimeMillis, callback, this));
    }

    @Override
    public void requestUniversalPopupForScene(int scene, Map<String, String> params, Function2<? super Integer, ? super String, Unit> callback) {
        // The scene entry goes in first and params are copied over it, so a "scene" key in params
        // wins: scene 3 with params {scene=7} sends 7.
        HashMap<String, String> requestParams = MapsKt.hashMapOf(new Pair[]{new Pair<>("scene", String.valueOf(scene))});
        // Null params are allowed and send only the scene.
        if (params != null) {
            requestParams.putAll(params);
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.popupDispatchApi.getUniversalPopup(this.basePath, requestParams).enqueue(new SceneRequestCallback(currentTimeMillis, this, scene, callback));
    }

    public static void logPopupEvent(int scene, String eventName, String operationType, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("operation_type", operationType);
        bundle.putString("scene", String.valueOf(scene));
        bundle.putString("source", source);
        AppLogNewUtils.logEvent(eventName, bundle);
    }

    public static void logApiStatus(int code, String service, boolean success, long duration) {
        Bundle bundle = new Bundle();
        // Example: code 200, success true and duration 150 give isSuccess "1", code "200" and
        // duration "150" under the event compliance_api_status.
        bundle.putString("isSuccess", success ? "1" : "0");
        bundle.putString("service", service);
        bundle.putString("code", String.valueOf(code));
        bundle.putString("duration", String.valueOf(duration));
        AppLogNewUtils.logEvent("compliance_api_status", bundle);
    }

}
