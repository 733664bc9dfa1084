package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DfPushKevaSupplier extends Lambda implements Function0 {
    public DfPushKevaSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This store name is separate from the notification push store.
        return SharedPrefsProvider.getSharedPreferences(BadgeNotifier.getAppContext(), Context.MODE_PRIVATE, "DF_PUSH_MANAGER_KEVA");
    }
}
