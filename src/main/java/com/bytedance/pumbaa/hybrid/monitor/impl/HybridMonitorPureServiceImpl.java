/*
 * Decides which hybrid monitors run, sets them up and keeps their settings current. Before any
 * config is used, `applySampling` may switch off its WebView, JSB and JS-injection flags, based on
 * the remote sample rates. `init` creates and registers the WebView lifecycle and page monitors.
 * It sets the static JS-injection and WebView-state config and, when a hook service exists,
 * installs WebView and JSB hooks for the flags that are still on. `updateConfig` re-samples and
 * hands the new WebView config to the monitors `init` created and to the static holders; it
 * installs or removes no hooks. `getInstance` prefers a registered service over a lazily built
 * shared one.
 */
package com.bytedance.pumbaa.hybrid.monitor.impl;

import shared.ExecutorConfig;
import shared.ExecutorFactory;
import shared.ExecutorOptions;
import shared.ExecutorType;
import shared.HybridMonitorConfig;
import shared.JsInjectionMonitor;
import shared.JsbMonitorConfig;
import shared.JsbMonitorHook;
import shared.PumbaaInitConfig;
import shared.SampleRandom;
import shared.ServiceProvider;
import X.ServiceRegistry;
import shared.WebViewConfigHook;
import shared.WebViewLifecycleMonitor;
import shared.WebViewLifecycleRegistry;
import shared.WebViewMonitorConfig;
import shared.WebViewMonitorHook;
import shared.WebViewMonitorState;
import shared.WebViewPageMonitor;
import shared.WebViewPageRegistry;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.impl.HybridHookServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService;

public final class HybridMonitorPureServiceImpl implements IHybridMonitorPureService {
    public WebViewLifecycleMonitor lifecycleMonitor;
    public WebViewPageMonitor pageMonitor;

    // Turns off each enabled monitor unless a random draw falls within its sample rate.
    public static void applySampling(HybridMonitorConfig config) {
        // The sample rates come from remote settings under "pns_hybrid_monitor_sample", falling
        // back to the 1% default model when the settings return nothing.
        PnsHybridMonitorSampleSettings.PnsHybridMonitorSampleModel model =
                (PnsHybridMonitorSampleSettings.PnsHybridMonitorSampleModel) SettingsManager.getInstance().getValue("pns_hybrid_monitor_sample", PnsHybridMonitorSampleSettings.PnsHybridMonitorSampleModel.class, PnsHybridMonitorSampleSettings.DEFAULT_MODEL);
        if (model == null) {
            model = PnsHybridMonitorSampleSettings.DEFAULT_MODEL;
        }
        WebViewMonitorConfig webviewConfig = config.webview;
        // Each flag gets its own draw, and sampling can only turn a flag off, never on. For
        // example, with rate 0.01, a draw of 0.5 fails `0.5 <= 0.01` and disables WebView
        // monitoring, while a draw of 0.004 keeps it.
        if (webviewConfig.enable && !(SampleRandom.Default.nextDouble() <= model.webview)) {
            webviewConfig.enable = false;
        }
        JsbMonitorConfig jsbConfig = config.jsb;
        if (jsbConfig.enable && !(SampleRandom.Default.nextDouble() <= model.jsb)) {
            jsbConfig.enable = false;
        }
        if (config.jsInjection.enable && !(SampleRandom.Default.nextDouble() <= model.jsinjection)) {
            config.jsInjection.enable = false;
        }
    }

    @Override
    public final void updateConfig(HybridMonitorConfig newConfig) {
        // Sampling mutates the caller's config object in place, so the flags read afterwards are
        // the sampled ones.
        applySampling(newConfig);
        // Both monitor fields stay null until `init` runs, so before that only the static holders
        // below receive the new config.
        WebViewLifecycleMonitor lifecycleMonitor = this.lifecycleMonitor;
        if (lifecycleMonitor != null) {
            lifecycleMonitor.config = newConfig.webview;
        }
        WebViewPageMonitor monitor = this.pageMonitor;
        if (monitor != null) {
            monitor.config = newConfig.webview;
        }
        JsInjectionMonitor.config = newConfig.jsInjection;
        WebViewMonitorState.config = newConfig.webview;
    }

    @Override
    public final void init(HybridMonitorConfig newConfig, PumbaaInitConfig config) {
        applySampling(newConfig);
        IEventMonitor eventMonitor = config.eventMonitor;
        // Falls back to the globally provided event monitor, which may still be null. It is passed
        // on to the hooks as is.
        if (eventMonitor == null) {
            eventMonitor = ServiceProvider.INSTANCE.getService(IEventMonitor.class, false);
        }
        // Both monitors are created and registered whatever the WebView flag says, so a later
        // `updateConfig` can hand them a new config.
        this.lifecycleMonitor = new WebViewLifecycleMonitor(newConfig.webview);
        WebViewLifecycleRegistry.register(this.lifecycleMonitor);
        this.pageMonitor = new WebViewPageMonitor(newConfig.webview);
        WebViewPageRegistry.monitors.add(this.pageMonitor);
        JsInjectionMonitor.config = newConfig.jsInjection;
        IHybridHookService hookService = HybridHookServiceImpl.getInstance();
        // Without a hook service, the monitors above stay registered but no WebView or JSB hook is
        // installed.
        if (hookService != null) {
            if (newConfig.webview.enable) {
                WebViewMonitorHook.eventMonitor = eventMonitor;
                hookService.addWebViewHook(new WebViewMonitorHook(newConfig.webview, eventMonitor));
                hookService.addWebViewConfigHook(new WebViewConfigHook(newConfig.webview));
                WebViewMonitorState.config = newConfig.webview;
                WebViewMonitorState.eventMonitor = eventMonitor;
            }
            JsbMonitorConfig securityConfig = newConfig.jsb;
            if (securityConfig.enable) {
                // The JSB hook gets its own fixed pool of exactly one thread, named
                // "hybrid_security_monitor_jsb".
                ExecutorType executorType = ExecutorType.FIXED;
                ExecutorOptions executorOptions = new ExecutorOptions(executorType);
                executorOptions.threadCount = 1;
                executorOptions.name = "hybrid_security_monitor_jsb";
                hookService.addJsbHook(new JsbMonitorHook(securityConfig, ExecutorFactory.create(new ExecutorConfig(executorOptions))));
            }
        }
    }

    public static IHybridMonitorPureService getInstance() {
        // A service already registered for the interface wins. Otherwise a single instance is
        // created under a class lock with a second null check, so concurrent callers share one
        // object.
        Object service = ServiceRegistry.getService(IHybridMonitorPureService.class, false);
        if (service != null) {
            return (IHybridMonitorPureService) service;
        }
        if (ServiceRegistry.hybridMonitorPureService == null) {
            synchronized (IHybridMonitorPureService.class) {
                if (ServiceRegistry.hybridMonitorPureService == null) {
                    ServiceRegistry.hybridMonitorPureService = new HybridMonitorPureServiceImpl();
                }
            }
        }
        return ServiceRegistry.hybridMonitorPureService;
    }
}
