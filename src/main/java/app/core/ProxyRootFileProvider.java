/*
 * Returns the per-version directory under StartupProxyMarker's root dir, named after the app's
 * versionCode in decimal; for versionCode 1234 the result is rootDir/1234.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProxyRootFileProvider extends Lambda implements Function0 {
    public ProxyRootFileProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        File rootDir = StartupProxyMarker.INSTANCE.getRootDir();
        String versionCode = String.valueOf(AppContextManager.appInfo.versionCode);
        return new File(rootDir, versionCode);
    }
}
