/*
 * Handles the close-app button of the geo-block popup. It logs a click_geoblock_popup event tagged
 * with the geoblock type passed to its constructor, finishes the activity that
 * GeoBlockingInterceptor still references, and then ends the process.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.ss.android.ugc.aweme.minilite.network.impl.interceptor.GeoBlockingInterceptor;

import java.lang.ref.Reference;

import kotlin.Pair;

public final class GeoBlockCloseListener implements View.OnClickListener {
    public final String geoblockType;

    @Override
    public final void onClick(View v) {
        String geoType = this.geoblockType;

        // Track click_geoblock_popup with close_app action
        String eventName = "click_geoblock_popup";
        AppLogV3Logger.logEvent(eventName, kotlin.collections.MapsKt.mapOf(
                new Pair<>("business", "geoblock_popup"),
                new Pair<>("action", "close_app"),
                new Pair<>("login_type", "0"),
                new Pair<>("geoblock_type", geoType)
        ));

        // Finish associated activity if present
        Reference activityRef = GeoBlockingInterceptor.activityRef;
        // The reference may be unset, or its activity may already be collected; either way the
        // process is still ended below.
        if (activityRef != null) {
            Object activityObj = activityRef.get();
            Activity activity = (Activity) activityObj;
            if (activity != null) {
                activity.finish();
            }
        }

        // Kill process and exit
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        // Reached only if both exit calls return; the throw keeps onClick from ever returning
        // normally.
        throw new RuntimeException("");
    }

    public GeoBlockCloseListener(String geoblockType) {
        this.geoblockType = geoblockType;
    }
}
