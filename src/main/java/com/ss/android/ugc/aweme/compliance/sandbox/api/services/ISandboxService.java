/*
 * Declares sandbox control: activation from SandboxParams, an app-to-app monitor, and overloads
 * that attach a data-flow id to a Bundle, URL string, WebView, Intent or string map, where only
 * the Bundle and String forms return a value; plus two network interceptors.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.api.services;

import app.core.Interceptor;
import app.core.SandboxParams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * The network sandbox (Orbu): turned on or off for a launch scene; tags outgoing data with a data-flow id.
 */
public interface ISandboxService {
    void activeOrInActiveOrbu(SandboxParams params);

    void startAppToAppMonitor(Context context);

    Bundle appendDataFlowId(Bundle bundle, String dataFlow);

    String appendDataFlowId(String url, String dataFlow);

    void appendDataFlowId(WebView webView, String dataFlow);

    void appendDataFlowId(Intent intent, String dataFlow);

    /**
     * This overload takes int flags instead of a data-flow string, the same argument pair as
     * needInterceptBySandbox.
     */
    void appendDataFlowId(Intent intent, int flags);

    void appendDataFlowId(HashMap<String, String> params, String dataFlow);

    boolean needInterceptBySandbox(Intent intent, int flags);

    void bindBpeaLazyInit();

    Interceptor dataFlowIDInterceptor(String dataFlowId);

    Interceptor orbuSandboxTTNetInterceptor();
}
