/*
 * Both callbacks receive the ModuleFilter whose condition changed, so one listener can serve
 * several filters.
 */
package app.core;

/**
 * Hears a ModuleFilter's condition change: installs may go on again, or have to wait.
 */
public interface FilterListener {
    void onFilterTriggered(ModuleFilter filter);

    void onFilterInterrupt(ModuleFilter filter);
}
