/*
 * Resolves a named module to a load result, consulting a VersionResolver for versions.
 */
package app.core;

import android.content.Context;

public interface ModuleLoader {
    ModuleLoadResult resolve(Context context, String name, VersionResolver versionResolver);
}
