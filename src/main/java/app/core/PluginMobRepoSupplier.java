/*
 * A zero-argument supplier that returns the KevaImpl repository named "Plugin_Mob", requested with
 * mode 0 on every call.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PluginMobRepoSupplier extends Lambda implements Function0 {

    public PluginMobRepoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("Plugin_Mob", 0);
    }
}
