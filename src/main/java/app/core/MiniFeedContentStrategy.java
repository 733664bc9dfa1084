/*
 * Zero-argument supplier returning the cached int of the mini_feed_content_strategy_mini_lite
 * experiment from ExperimentSettings, read through getIntCached on every invocation.
 */
package app.core;

import com.bytedance.ies.abmock.ClientExpManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MiniFeedContentStrategy extends Lambda implements Function0 {
    public MiniFeedContentStrategy() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ExperimentSettings.getInstance().getIntCached(ClientExpManager.mini_feed_content_strategy_mini_lite(), "mini_feed_content_strategy_mini_lite", true);
    }
}
