package com.ss.android.ugc.aweme.minilite.nuj.plugin;

import X._1Xq;
import X._1Y8;
import app.core.TaskResult;

public interface MiniLitePluginConfigFetchTask$PluginConfigApi {
    /**
     * The body is returned as a raw String, and parsing is left to the caller. Every parameter is
     * a reference type and may be null.
     */
    @_1Xq("/tiktok/v1/plugin/config/")
    TaskResult<String> getPluginConfig(
        @_1Y8("ssaid") String str,
        @_1Y8("mock_dc_result") Integer num,
        @_1Y8("mock_hybridab_id") String str2
    );
}
