/*
 * Seeds a new AtomicInteger from the stored "df_push_count" value, 0 when absent, read through
 * BadgeNotifier.prefsLazy. This class never writes later counter changes back.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PushCountSupplier extends Lambda implements Function0 {
    public PushCountSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new AtomicInteger(((SharedPreferences) BadgeNotifier.prefsLazy.getValue()).getInt("df_push_count", 0));
    }
}
