/*
 * Applies a monitor configuration by sampling: each webview, JSB and JS-injection section that is
 * enabled stays enabled only with the probability set in a sample model, and each section is then
 * handed to its monitor service. The sample model comes from the config, else from the context
 * holder under "pns_hybrid_monitor_sample", else from built-in defaults. The config's section
 * objects are changed in place, so the caller sees any flags turned off.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

import X.HybridContextHolder;
import X.HybridMonitorConfig;
import X.JsInjectionConfig;
import X.JsbMonitorConfig;
import X.SampleDefaults;
import X.ServiceRegistry;
import X.WebViewMonitorConfig;
import kotlin.random.Random;

import com.bytedance.pumbaa.hybrid.monitor.jsinjection.HybridMonitorJsInjectionServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.webview.HybridMonitorWebViewServiceImpl;

public class HybridMonitorPureServiceDefaultImpl implements IHybridMonitorPureService {

  /**
   * A registered service wins; otherwise one shared default instance is created under a class
   * lock.
   */
  public static IHybridMonitorPureService getInstance() {
    Object local = ServiceRegistry.getService(IHybridMonitorPureService.class, false);
    if (local != null) {
      return (IHybridMonitorPureService) local;
    }
    if (ServiceRegistry.hybridMonitorPureService == null) {
      synchronized (IHybridMonitorPureService.class) {
        if (ServiceRegistry.hybridMonitorPureService == null) {
          ServiceRegistry.hybridMonitorPureService =
              new HybridMonitorPureServiceDefaultImpl();
        }
      }
    }
    return ServiceRegistry.hybridMonitorPureService;
  }

  @Override
  public void applyConfig(HybridMonitorConfig config) {
    PnsHybridMonitorSampleModel sampleModel = config.sampleModel;
    if (sampleModel == null) {
      //直接都走 采样配置
      PnsHybridMonitorSampleModel defaultModel = SampleDefaults.sample;
      sampleModel = HybridContextHolder.getInstance().getValue(
          "pns_hybrid_monitor_sample",
          PnsHybridMonitorSampleModel.class,
          defaultModel
      );
      // The holder can still return null, so the defaults are used to keep the sampling below from
      // reading a null model.
      if (sampleModel == null) {
        sampleModel = defaultModel;
      }
    }

    //结合 appContext 里面的采样配置,使用 config里面的对象
    WebViewMonitorConfig webViewConfig = config.webViewConfig;
    if (webViewConfig.enabled) {
      // nextDouble lies in [0,1), so a rate of 0.01 keeps the section about once in 100 calls, a
      // rate of 1 or more always keeps it, and a negative rate always disables it. Each section
      // draws its own number, and sampling can only turn a section off, never on.
      if (!(Random.Default.nextDouble() <= sampleModel.webview)) {
        webViewConfig.enabled = false;
      }
    }

    JsbMonitorConfig jsbConfig = config.jsbConfig;
    if (jsbConfig.enabled) {
      if (!(Random.Default.nextDouble() <= sampleModel.jsb)) {
        jsbConfig.enabled = false;
      }
    }

    JsInjectionConfig jsInjectionConfig = config.jsInjectionConfig;
    if (jsInjectionConfig.enabled) {
      if (!(Random.Default.nextDouble() <= sampleModel.jsinjection)) {
        jsInjectionConfig.enabled = false;
      }
    }

    // The webview service uses the same registry-then-singleton lookup inline, while the JSB
    // service comes only from the registry, so without a registered one the JSB config is not
    // passed on.
    Object webViewLocal = ServiceRegistry.getService(IHybridWebViewMonitorService.class, false);
    IHybridMonitorService<WebViewMonitorConfig> webViewService;
    if (webViewLocal != null) {
      webViewService = (IHybridMonitorService<WebViewMonitorConfig>) webViewLocal;
    } else {
      if (ServiceRegistry.hybridWebViewMonitorService == null) {
        synchronized (IHybridWebViewMonitorService.class) {
          if (ServiceRegistry.hybridWebViewMonitorService == null) {
            ServiceRegistry.hybridWebViewMonitorService = new HybridMonitorWebViewServiceImpl();
          }
        }
      }
      webViewService = ServiceRegistry.hybridWebViewMonitorService;
    }
    if (webViewService != null) {
      webViewService.configure(config.webViewConfig);
    }

    IHybridMonitorService<JsInjectionConfig> jsInjectionService = HybridMonitorJsInjectionServiceImpl.getInstance();
    if (jsInjectionService != null) {
      jsInjectionService.configure(config.jsInjectionConfig);
    }

    IHybridMonitorService<JsbMonitorConfig> jsbService = ServiceRegistry.getService(
        IHybridJsbMonitorService.class, false);
    if (jsbService != null) {
      jsbService.configure(config.jsbConfig);
    }
  }

}
