/*
 * Implements ISparkInnerPIA with a static factory, a schema check against the engine returned by
 * b$_CC.L(), warmup through PiaExecutor, one-time global setup, and plugin registration on kit
 * creation. The factory prefers a service found in ServiceRegistry and otherwise lazily creates
 * one shared instance.
 */
package com.bytedance.hybrid.spark.autoservice;

import X.KitInstance;
import X.KitPluginRegistry;
import X.KitHost;
import X.KitInstanceImpl;
import X.ErrorReporter;
import X.WarmupTask;
import X.PiaInnerFeature;
import X.PiaConstants;
import X.ServiceRegistry;
import X.PiaEnvironment;
import X.PiaConfigService;
import X.PiaEngine;
import X.PiaExecutor;

import android.content.Context;

import com.bytedance.hybrid.spark.SparkContext;
import com.bytedance.pia.core.a.g.b$_CC;
import com.bytedance.pia.core.f._$$Lambda$c$1;

import java.util.Collections;

public final class SparkInnerPIA implements ISparkInnerPIA {

    /**
     * 通过MonsterPlugin拿实例
     * @return ISparkInnerPIA
     */
    public static ISparkInnerPIA createISparkInnerPIAbyMonsterPlugin(boolean fromPlugin) {
        // A plugin-provided instance wins. Otherwise a shared fallback kept in
        // ServiceRegistry.sparkInnerPIA is created once.
        Object instance = ServiceRegistry.getService(ISparkInnerPIA.class, fromPlugin);
        if(instance != null){
            return (ISparkInnerPIA) instance;
        }
        // The field is checked again inside the class lock, so concurrent first callers create
        // only one instance.
        if(ServiceRegistry.sparkInnerPIA == null){
            synchronized (ISparkInnerPIA.class) {
                if(ServiceRegistry.sparkInnerPIA == null){
                    ServiceRegistry.sparkInnerPIA = new SparkInnerPIA();
                }
            }
        }
        return (SparkInnerPIA) ServiceRegistry.sparkInnerPIA;
    }
    
    @Override public final boolean isPia(String schema) {
        // Returns false when b$_CC.L() yields null; otherwise the engine decides whether it
        // supports the schema.
        final PiaEngine internal = b$_CC.L();
        return internal != null && internal.supports(schema);
    }

    @Override public final void warmup(final SparkContext sparkContext, Context context) {
        // The task is built from this instance and the given SparkContext, then handed to
        // PiaExecutor.submit wrapped in _$$Lambda$c$1.
        final WarmupTask warmupTask = new WarmupTask(this, sparkContext);
        PiaExecutor.submit(new _$$Lambda$c$1(warmupTask));
    }

    @Override public final void initGlobal(Context context) {
        try {
            // Any Throwable from setup or configuration goes to ErrorReporter and is not rethrown.
            // DEFAULT_CONFIG is applied only when a PiaConfigService is registered.
            PiaEnvironment.init(context.getApplicationContext());
            final PiaConfigService configService =
                    ServiceRegistry.getService(PiaConfigService.class, false);
            if (configService != null) {
                configService.configure(PiaConstants.DEFAULT_CONFIG);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    @Override public final void onPostKitCreated(KitInstance kitInstance) {
        // Only KitInstanceImpl instances receive PiaInnerFeature. Other kit types, or a kit with a
        // null plugin registry, are left unchanged.
        final KitHost kitHost = kitInstance instanceof KitInstanceImpl ? (KitHost) kitInstance : null;
        if (kitHost != null) {
            final KitPluginRegistry pluginRegistry = kitHost.getPluginRegistry();
            if (pluginRegistry != null) {
                pluginRegistry.registerPlugins(Collections.singleton(PiaInnerFeature.class));
            }
        }
    }

}
