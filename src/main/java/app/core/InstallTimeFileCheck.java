/*
 * Reports as a Boolean whether the install-time file from StartupProxyMarker exists. Any Throwable
 * raised while resolving or checking the file yields false and does not propagate.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstallTimeFileCheck extends Lambda implements Function0 {
    public InstallTimeFileCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean exists;
        try {
            exists = StartupProxyMarker.INSTANCE.isInstallTimeFile().exists();
        } catch (Throwable unused) {
            exists = false;
        }
        return Boolean.valueOf(exists);
    }
}
