/*
 * Stores a new string in the settings store and invalidates the store only when it replaces a
 * different non-null value.
 */
package app.core;

public final class SetStringTask implements Runnable {
    public final String value;
    public final TaskSource source;

    public SetStringTask(TaskSource taskSource, String value) {
        this.source = taskSource;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceBase serviceBase = this.source;
        String newValue = this.value;
        SettingsStore2 settingsStore2 = serviceBase.appContext.settingsStore();
        boolean changed = false;
        // A null current value counts as unchanged: "a" to "b" invalidates, but null to "b" does
        // not.
        if (settingsStore2.currentValue != null) {
            changed = !settingsStore2.currentValue.equals(newValue);
        }
        settingsStore2.currentValue = newValue;
        if (changed) {
            serviceBase.appContext.settingsStore().invalidate();
        }
    }
}
