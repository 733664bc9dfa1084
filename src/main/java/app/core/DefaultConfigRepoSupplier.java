package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class DefaultConfigRepoSupplier extends ArityFunction2 implements Function0 {

    public DefaultConfigRepoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Looks up the default_config repository each time it is invoked.
        return KevaImpl.getRepo("default_config", 0);
    }
}
