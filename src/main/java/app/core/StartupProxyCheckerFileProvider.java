/*
 * Returns a File for startup_proxy_checker directly inside the application's files directory,
 * built from that directory's absolute path; nothing is created on disk.
 */
package app.core;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartupProxyCheckerFileProvider extends Lambda implements Function0 {
    public StartupProxyCheckerFileProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new File(AppContextManager.application.getFilesDir().getAbsolutePath() + "/startup_proxy_checker");
    }
}
