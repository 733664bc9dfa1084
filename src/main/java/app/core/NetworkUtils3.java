package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

public final class NetworkUtils3 {
    /**
     * Whether this process runs as the mini lite app (started by the mini application proxy, not the full lite one).
     */
    public static boolean isLiteEnabled(Context context) {
        return !StartupProxyMarker.isLite;
    }
}
