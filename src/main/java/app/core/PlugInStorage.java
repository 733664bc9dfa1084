/*
 * Function0 that returns the Keva repo named plugin_storage; Keva.getRepo is called on every
 * invoke, and nothing is cached here.
 */
package app.core;

import com.bytedance.keva.Keva;

import kotlin.jvm.functions.Function0;

/**
 * Opens the Keva repo the mini app keeps its own runtime records in.
 */
public final class PlugInStorage implements Function0<Keva> {
    @Override
    public Keva invoke() {
        return Keva.getRepo("plugin_storage");
    }
}
