/*
 * Opens the private "ab_common_prefs" file only on first access of prefs, through Kotlin's
 * synchronized lazy, so AppContextManager.application must already be set by then.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The preferences the A/B common request keeps its answer's meta version in ("ab_common_meta_version"). */
public final class LazyPrefsHolder {
    public static final Lazy<SharedPreferences> prefs =
            LazyKt.lazy(() -> AppContextManager.application.getSharedPreferences("ab_common_prefs", Context.MODE_PRIVATE));
}
