package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DfPushKevaSupplier extends Lambda implements Function0 {
    public DfPushKevaSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 is Context.MODE_PRIVATE. This store name is separate from the notification push
        // store.
        return SharedPrefsProvider.getSharedPreferences(BadgeNotifier.getAppContext(), 0, "DF_PUSH_MANAGER_KEVA");
    }
}
