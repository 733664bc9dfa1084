/*
 * Registers the PIA service implementations with ServiceBinder when the application starts, so
 * later lookups by interface find them.
 */
package com.ss.android.ugc.aweme.spark.pia;

import X.PiaConfigTaskProvider;
import X.ServiceBinder;
import X.SparkInnerPiaProvider;

import android.app.Application;

import com.bytedance.hybrid.spark.autoservice.ISparkInnerPIA;
import com.bytedance.pia.core.spi.api.IPiaConfigTask;

public final class InitializeHelper {
    public static final InitializeHelper INSTANCE = new InitializeHelper();

    public static final void init(Application application) {
        // Each bind is committed at once. The config task is bound to a shared provider, while the
        // inner PIA provider is built around the given application.
        ServiceBinder.INSTANCE.bind(IPiaConfigTask.class, PiaConfigTaskProvider.INSTANCE).commit();
        ServiceBinder.INSTANCE.bind(ISparkInnerPIA.class, new SparkInnerPiaProvider(application)).commit();
    }
}
