/*
 * Zero-argument supplier that reads the dynamic_nuj_mini_lite experiment as a cached int from
 * ExperimentSettings, passing the ClientExpManager value and the key name on each call.
 */
package app.core;

import com.bytedance.ies.abmock.ClientExpManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DynamicNujMiniLiteFlag extends Lambda implements Function0 {
    public DynamicNujMiniLiteFlag() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ExperimentSettings.getInstance().getIntCached(ClientExpManager.dynamic_nuj_mini_lite(), "dynamic_nuj_mini_lite", true);
    }
}
