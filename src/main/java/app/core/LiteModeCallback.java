/*
 * Observer fed with Boolean values. Every change cancels BadgeNotifier's reminders. Only a true
 * value, with the "disabled_after_enter_lite" preference unset or false, posts remind3MinTask
 * again on BadgeNotifier's handler.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

/**
 * Cancels the pending reminders on change and, unless disabled, posts the reminder task again.
 **/
public final class LiteModeCallback<T> implements Observer {

    public static final LiteModeCallback INSTANCE = new LiteModeCallback<>();


    @Override
    public final void onChanged(Object value) {
        // A null or non-Boolean value fails this cast.
        if (((Boolean) value).booleanValue()) {
            if (((SharedPreferences) BadgeNotifier.prefsLazy.getValue()).getBoolean("disabled_after_enter_lite", false)) {
                BadgeNotifier.cancelReminders();
            } else {
                BadgeNotifier.cancelReminders();
                BadgeNotifier.handler.post(BadgeNotifier.remind3MinTask);
            }
        } else {
            BadgeNotifier.cancelReminders();
        }
    }
}
