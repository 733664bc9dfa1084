/*
 * Builds and registers the monitoring side of hybrid security, and keeps the created pieces so
 * that a later config can be pushed into them. getInstance follows the same pattern as the hybrid
 * service: a locator-registered instance first, then a lazily created singleton. initialize stores
 * the context and config, then registers navigation tracking, URL rules, the JS-injection, CSP and
 * JSI services, a resource hook and eight event hooks. createJsbService and createWebRouterService
 * add JSB, router and navigation services to SparkSecurityServiceCenter and return the handler and
 * monitor they keep. updateConfig swaps a new config into every kept object that exists.
 */
package com.bytedance.pumbaa.hybrid.monitor;

import app.layout.ExecutorProvider;
import app.layout.ExceptionReporter;
import app.layout.EventRegistry;
import app.layout.FailureResult;
import app.layout.HybridConfig;
import app.layout.IntentInterceptor;
import app.layout.JsBridgeHook;
import app.layout.JsbSecurityHandler;
import app.layout.ListenerRegistry;
import app.layout.NavigationRecorder;
import app.layout.NavigationRules;
import app.layout.NavigationTracker;
import app.layout.NavigationTrackerRegistry;
import app.layout.ResultUtils;
import app.layout.ServiceContext;
import app.layout.ServiceLocator;
import app.layout.ThreadPoolConfigBuilder;
import app.layout.ThreadPoolFactory;
import app.layout.ThreadPoolType;
import app.layout.UrlRuleStore;
import app.layout.WebRouterMonitor;
import app.layout.WebRouterService;
import app.layout.WebViewInitHook;
import app.layout.WebViewRequestHook;
import app.layout.WebViewResourceHook;
import app.layout.DefaultSettings;
import app.layout.NavigationHook;
import app.layout.RouterHook;
import app.layout.ResourceHook;
import app.layout.WebViewHook;
import app.layout.ReportHook;
import app.layout.JsbBridgeHook;
import app.layout.JsInjectionHook;
import app.layout.JsiGovernanceHook;

import android.content.Intent;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityModifyResourceService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebNavigationService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityWebRouterService;
import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.lynx.hybrid.webkit.WebViewHooker;
import com.bytedance.pumbaa.hybrid.base.NavigationConfig;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorService;
import com.bytedance.pumbaa.hybrid.monitor.gecko.AddCspHeaderServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.jsb.JSBridgeIFrameGovServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.jsb.JSBridgeLastPageServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.jsb.JSBridgeMonitorServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.jsguard.JSInjectionServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.jsi.JavaScriptInterfaceGovServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.navigation.ThirdWebNavigationServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.navigation.ThirdWebRouterServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.setting.PnsOfflineResComplianceModel;
import com.bytedance.pumbaa.ruler.adapter.api.IRuleEngineService;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HybridMonitorServiceImpl implements IHybridMonitorService {

    /**
     * Null until initialize runs. handleIntent and createWebRouterService tolerate a null value,
     * while createJsbService passes it through as is.
     */
    public HybridConfig hybridConfig;
    /**
     * When this is null, each service built here receives null in place of the logger, event
     * monitor, JS handlers and rule engine.
     */
    public ServiceContext serviceContext;
    /**
     * These five objects are kept only so updateConfig and setJsWhitelistProvider can reach them.
     * Each stays null until its creating method runs.
     */
    public NavigationTracker navigationTracker;
    public NavigationRecorder navigationRecorder;
    public JsbSecurityHandler jsbSecurityHandler;
    public WebRouterMonitor webRouterMonitor;
    public JSInjectionServiceImpl jsInjectionService;

    /**
     * A locator-registered instance wins. Otherwise a process-wide instance is created once, with
     * a second check made inside the interface lock.
     */
    public static IHybridMonitorService getInstance() {
        Object service = ServiceLocator.get(IHybridMonitorService.class, false);
        if (service != null) {
            return (IHybridMonitorService) service;
        }
        if (ServiceLocator.hybridMonitorService == null) {
            synchronized (IHybridMonitorService.class) {
                if (ServiceLocator.hybridMonitorService == null) {
                    ServiceLocator.hybridMonitorService = new HybridMonitorServiceImpl();
                }
            }
        }
        return ServiceLocator.hybridMonitorService;
    }

    /**
     * Runs IntentInterceptor with the current navigation config, or with null before initialize.
     * Any Throwable is caught into a FailureResult, and the extracted exception is reported with a
     * false flag. The method returns false on every path, whatever the outcome.
     */
    @Override
    public Boolean handleIntent(Intent intent, Throwable sdkException) {

        NavigationConfig navConfig = hybridConfig != null ? hybridConfig.navigationConfig : null;

        Object result;
        try {
            IntentInterceptor.intercept(intent, sdkException, navConfig);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        Throwable errorOpt = ResultUtils.exceptionOrNull(result);
        if (errorOpt != null) {
            ExceptionReporter.report(errorOpt, false);
        }
        return false;
    }

    @Override
    public void setJsWhitelistProvider(Function0<? extends List<String>> function0) {
        WebRouterMonitor monitor = webRouterMonitor;
        // A provider passed before createWebRouterService has run is dropped, not stored for
        // later.
        if (monitor != null) {
            monitor.jsWhitelistProvider = function0;
        }
    }

    @Override
    public void initialize(ServiceContext serviceContext, HybridConfig hybridConfig) {

        this.serviceContext = serviceContext;
        this.hybridConfig = hybridConfig;

        //init tracker
        navigationTracker = new NavigationTracker(hybridConfig.navigationConfig);
        // Each call to initialize registers a new tracker and adds another recorder listener.
        NavigationTrackerRegistry.register(navigationTracker);

        // Initialize NavigationRecorder and register to ListenerRegistry
        navigationRecorder = new NavigationRecorder(hybridConfig.navigationConfig);
        ListenerRegistry.listeners.add(navigationRecorder);

        //init url rule store
        NavigationRules rules = hybridConfig.navigationRules;
        // An empty list leaves previously stored rules in place instead of clearing them. urlRules
        // itself must be non-null.
        if (!rules.urlRules.isEmpty()) {
            UrlRuleStore.rules = rules.urlRules;
        }

        //init js guard service
        ThreadPoolConfigBuilder builder = new ThreadPoolConfigBuilder(ThreadPoolType.FIXED);
        // A single core thread, named for the JS guard, backs the injection service created below.
        builder.coreSize = 1;
        builder.threadName = "hybrid_security_monitor_jsGuard";
        ExecutorService executor = ExecutorProvider.getExecutor(new ThreadPoolFactory(builder));

        jsInjectionService = new JSInjectionServiceImpl(
                executor,
                serviceContext != null ? serviceContext.eventMonitor : null,
                hybridConfig != null ? hybridConfig.resourceConfig : null,
                null
        );

        WebViewHooker.LC(new WebViewResourceHook());

        SparkSecurityServiceCenter serviceCenter = SparkSecurityServiceCenter.INSTANCE;

        serviceCenter.registerService(SparkSecurityJSInjectionService.class, jsInjectionService);

        PnsOfflineResComplianceModel defaultModel = DefaultSettings.pnsOfflineResCompliance;
        // Read from SettingsManager under the pns_offline_resource_compliance key, with the
        // built-in model as default. The null check below keeps the read of enable from failing.
        PnsOfflineResComplianceModel pnsOfflineResComplianceModel =
                (PnsOfflineResComplianceModel) SettingsManager.LBL()
                        .LD("pns_offline_resource_compliance",
                                PnsOfflineResComplianceModel.class,
                                defaultModel);
        // fall back to the default setting when none is stored
        if (pnsOfflineResComplianceModel == null) {
            pnsOfflineResComplianceModel = defaultModel;
        }
        // The CSP header service is registered only when enabled, and only here; updateConfig
        // never rereads this setting.
        if (pnsOfflineResComplianceModel.enable) {
            serviceCenter.registerService(SparkSecurityModifyResourceService.class,
                    new AddCspHeaderServiceImpl(
                            serviceContext != null ? serviceContext.eventMonitor :
                                    null, pnsOfflineResComplianceModel));
        }

        serviceCenter.registerService(SparkSecurityJSIService.class,
                new JavaScriptInterfaceGovServiceImpl(
                        serviceContext != null ? serviceContext.eventMonitor : null));

        // Eight hooks go to EventRegistry on every initialize call, with no check for an earlier
        // registration.
        EventRegistry.register(new JsInjectionHook());
        EventRegistry.register(new JsbBridgeHook());
        EventRegistry.register(new JsiGovernanceHook());
        EventRegistry.register(new NavigationHook());
        EventRegistry.register(new RouterHook());
        EventRegistry.register(new ResourceHook());
        EventRegistry.register(new WebViewHook());
        EventRegistry.register(new ReportHook());

    }

    /**
     * Builds one single-core executor that is shared by the JSB monitor service and the returned
     * JsbSecurityHandler, which also share the same config, logger, event monitor and JS handlers.
     * Three services are registered under the SparkSecurityJSBService key. The rule engine is
     * passed only when it is an IRuleEngineService; otherwise null is passed, including when
     * serviceContext or its ruleEngine is null.
     */
    @Override
    public JsBridgeHook createJsbService() {

        ThreadPoolConfigBuilder builder = ThreadPoolFactory.builder(ThreadPoolType.FIXED);
        builder.coreSize = 1;
        builder.threadName = "hybrid_security_monitor_jsb";
        ExecutorService executor = ExecutorProvider.getExecutor(builder.build());

        JSBridgeMonitorServiceImpl jsBridgeMonitorService = new JSBridgeMonitorServiceImpl(
                hybridConfig,
                serviceContext != null ? serviceContext.logger : null,
                serviceContext != null ? serviceContext.eventMonitor : null,
                serviceContext != null ? serviceContext.jsHandlers : null,
                serviceContext != null && serviceContext.ruleEngine instanceof IRuleEngineService ?
                        (IRuleEngineService) serviceContext.ruleEngine
                        :
                        null,
                executor
        );

        SparkSecurityServiceCenter serviceCenter = SparkSecurityServiceCenter.INSTANCE;

        serviceCenter.registerService(SparkSecurityJSBService.class, jsBridgeMonitorService);

        serviceCenter.registerService(SparkSecurityJSBService.class,
                new JSBridgeIFrameGovServiceImpl(
                        serviceContext != null ? serviceContext.eventMonitor : null));

        serviceCenter.registerService(SparkSecurityJSBService.class,
                new JSBridgeLastPageServiceImpl());

        jsbSecurityHandler = new JsbSecurityHandler(
                hybridConfig,
                serviceContext != null ? serviceContext.logger : null,
                serviceContext != null ? serviceContext.eventMonitor : null,
                serviceContext != null ? serviceContext.jsHandlers : null,
                serviceContext != null && serviceContext.ruleEngine instanceof IRuleEngineService ?
                        (IRuleEngineService) serviceContext.ruleEngine
                        :
                        null,
                executor
        );

        // Kept in the field so updateConfig can swap its hybridConfig.
        return jsbSecurityHandler;
    }

    /**
     * hybridConfig must be non-null, since navigationRules is read unconditionally. Each kept
     * object is updated only if its creating method has run. Executors, registered services and
     * the CSP setting stay as they were.
     */
    @Override
    public void updateConfig(HybridConfig hybridConfig) {
        this.hybridConfig = hybridConfig;

        //update trackers config
        if (navigationTracker != null) {
            navigationTracker.config = hybridConfig.navigationConfig;
        }
        if (navigationRecorder != null) {
            navigationRecorder.config = hybridConfig.navigationConfig;
        }

        //update jsb handler config
        if (jsbSecurityHandler != null) {
            jsbSecurityHandler.hybridConfig = hybridConfig;
        }

        //update webRouter monitor config
        if (webRouterMonitor != null) {
            webRouterMonitor.config = hybridConfig.navigationConfig;
        }

        //update jsInjection monitor config
        if (jsInjectionService != null) {
            jsInjectionService.resourceConfig = hybridConfig.resourceConfig;
        }

        //update url rule store
        NavigationRules rules = hybridConfig.navigationRules;
        // Follows the same rule as initialize: an empty list keeps the old rules.
        if (!rules.urlRules.isEmpty()) {
            UrlRuleStore.rules = rules.urlRules;
        }
    }

    /**
     * Registers the router and navigation services and installs the WebView init and request
     * hooks. It also sets the event monitor shared by all WebRouterMonitor instances and returns a
     * new monitor. That monitor replaces any earlier one held for updateConfig and
     * setJsWhitelistProvider.
     */
    @Override
    public WebRouterService createWebRouterService() {

        SparkSecurityServiceCenter serviceCenter = SparkSecurityServiceCenter.INSTANCE;

        serviceCenter.registerService(SparkSecurityWebRouterService.class,
                new ThirdWebRouterServiceImpl(serviceContext != null ? serviceContext
                        .eventMonitor : null, null));

        serviceCenter.registerService(SparkSecurityWebNavigationService.class,
                new ThirdWebNavigationServiceImpl(
                        serviceContext != null ? serviceContext.eventMonitor : null));

        //init webview hooks
        WebViewHooker.LC(new WebViewInitHook());
        WebViewHooker.LCC(new WebViewRequestHook());

        // A static field, so the most recent call sets it for every monitor.
        WebRouterMonitor.eventMonitor =
                serviceContext != null ? serviceContext.eventMonitor : null;

        webRouterMonitor = new WebRouterMonitor(
                hybridConfig != null ? hybridConfig.navigationConfig : null,
                serviceContext != null ? serviceContext.jsHandlers : null
        );
        return webRouterMonitor;
    }
}
