package com.ss.android.ugc.aweme.spark.api;

import X.LegoTask;

import java.util.Map;

/**
 * Hybrid kit (Spark/Lynx container) setup and page opening, implemented by HybridKitTaskImpl.
 */
public interface IHybridKitService {
    LegoTask getInitTask();

    LegoTask getConfigTask(boolean asyncRuntimePrepare);

    void preloadSearch(String url);

    void updateSearchProps(Map<String, String> props);
}
