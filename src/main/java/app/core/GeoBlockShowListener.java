/*
 * Shared show listener that records in GeoBlockingInterceptor.popupShowing that a geo-block dialog
 * has appeared; nothing here resets the flag.
 */
package app.core;

import android.content.DialogInterface;

import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;

public final class GeoBlockShowListener implements DialogInterface.OnShowListener {
    public static final GeoBlockShowListener INSTANCE = new GeoBlockShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {
        GeoBlockingInterceptor.popupShowing = true;
    }
}
