package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class PluginMobRepoSupplier extends ArityFunction2 implements Function0 {

    public PluginMobRepoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Looks up the Plugin_Mob repository each time it is invoked.
        return KevaImpl.getRepo("Plugin_Mob", 0);
    }
}
