/*
 * Resolves the install_time file inside StartupProxyMarker's version-code directory; the returned
 * File is only a path, with nothing created or checked on disk.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstallTimeFileProvider extends Lambda implements Function0 {
    public InstallTimeFileProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        File versionCodeDir = StartupProxyMarker.INSTANCE.getVersionCodeDir();
        return new File(versionCodeDir, "install_time");
    }
}
