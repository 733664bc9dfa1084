/*
 * A zero-argument supplier that asks KevaImpl.getRepo for the repository named "default_config",
 * with mode 0, on every call and returns it.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultConfigRepoSupplier extends Lambda implements Function0 {

    public DefaultConfigRepoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("default_config", 0);
    }
}
