/*
 * Groups the hybrid kit's entry points behind one interface: startup and config tasks built as
 * LegoTask objects, search page preloading and prop updates, a WebView hook task, opening pages
 * from a url or a prepared OpenRequest, and a registry of tasks keyed by string plus
 * schema-to-task-class mappings. openPage accepts the same OpenRequest type that tryOpenUrl
 * returns alongside its Boolean.
 */
package com.ss.android.ugc.aweme.spark.api;

import X.BaseTask;
import X.LegoTask;
import X.OpenRequest;
import X.RegisteredTask;
import X.TaskCallback;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.aweme.hybridkit.task.InitWebViewHookTask;

import java.util.Map;

/**
 * Hybrid kit (Spark/Lynx container) setup and page opening, implemented by HybridKitTaskImpl.
 */
public interface IHybridKitService {
    LegoTask getInitTask();

    LegoTask getConfigTask(boolean asyncRuntimePrepare);

    void preloadSearch(String url);

    void updateSearchProps(Map<String, String> props);

    InitWebViewHookTask createWebViewHookTask();

    /** Opens url as a Spark page; false when the caller is to open it itself. */
    kotlin.Pair<Boolean, OpenRequest> tryOpenUrl(Context context, String url, String stableBid);

    void openPage(Context context, OpenRequest request, Bundle data);

    void registerTask(String key, RegisteredTask registered);

    void enqueueTask(String key, String url, TaskCallback callback);

    /**
     * Each entry maps a string key to a BaseTask subclass, given as a Class rather than an
     * instance.
     */
    void registerSchemas(Map<String, Class<? extends BaseTask>> branches);
}
