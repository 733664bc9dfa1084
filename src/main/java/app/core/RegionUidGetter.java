/*
 * Reads "user_id" from the app-log header on each call; the "" fallback of optString means a
 * missing key, like an empty id, ends as null.
 */
package app.core;

import com.ss.android.common.applog.AppLog;

import kotlin.jvm.functions.Function0;

/** The signed-in user's id for the region SDK: the "user_id" of the app-log header, or null. */
public final class RegionUidGetter implements Function0<String> {
    @Override
    public String invoke() {
        String uid = AppLog.getHeaderCopy().optString("user_id", "");
        return uid.isEmpty() ? null : uid;
    }
}
