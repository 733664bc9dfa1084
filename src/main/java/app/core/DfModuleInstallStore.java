/*
 * Opens the key-value repository df_module_installed_keva_1 once, at class load, and shares it as
 * store.
 */
package app.core;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

public final class DfModuleInstallStore {
    public static final Keva store;

    static {
        Keva repo = KevaImpl.getRepo("df_module_installed_keva_1", 0);
        store = repo;
    }
}
