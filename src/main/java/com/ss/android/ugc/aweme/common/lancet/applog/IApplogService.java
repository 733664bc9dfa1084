/*
 * Groups the init hooks, the HttpTransport that AppLog sends over, and onEvent. onEvent sees
 * category, tag, label, two boxed Long values, a boxed V3 flag and JSON params, so any of the
 * boxed values can arrive null.
 */
package com.ss.android.ugc.aweme.common.lancet.applog;

import android.content.Context;

import app.core.HttpTransport;

import org.json.JSONObject;

/**
 * The app's hooks into the AppLog analytics SDK: set-up steps, the network client AppLog sends with, and a look at
 * each event before it is logged.
 */
public interface IApplogService {
    void afterInit();

    void beforeInit();

    void config();

    HttpTransport getNetworkClientForAppLog();

    void initStatisticLogger(Context context);

    void onEvent(Context context, String category, String tag, String label, Long value, Long extValue,
            Boolean isV3, JSONObject params);

    void reportPending();

    void statisticLoggerInit();
}
