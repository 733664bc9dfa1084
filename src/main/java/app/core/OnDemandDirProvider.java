/*
 * Builds the path of the on_demand entry under StartupProxyMarker's version-code directory; it
 * returns only a File object and does not touch the disk.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnDemandDirProvider extends Lambda implements Function0 {
    public OnDemandDirProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        File versionCodeDir = StartupProxyMarker.INSTANCE.getVersionCodeDir();
        return new File(versionCodeDir, "on_demand");
    }
}
