/*
 * Zero-argument function whose every invoke calls ViewUtils.newSingleFixedExecutor and returns
 * that result as an untyped Object.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultProviderFactory extends Lambda implements Function0 {
    public DefaultProviderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ViewUtils.newSingleFixedExecutor();
    }
}
