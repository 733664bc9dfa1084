/*
 * Opens the "NOTIFICATION_PUSH_MANAGER_KEVA" preference store with the manager's context in mode
 * 0, which is Context.MODE_PRIVATE, fetching it again on every call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationPushKevaSupplier extends Lambda implements Function0 {
    public final BadgeManager manager;

    public NotificationPushKevaSupplier(BadgeManager dfPushManager) {
        super(0);
        this.manager = dfPushManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SharedPrefsProvider.getSharedPreferences(this.manager.context, 0, "NOTIFICATION_PUSH_MANAGER_KEVA");
    }
}
