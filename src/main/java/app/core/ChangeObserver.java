/*
 * Callback interface with a single no-argument notification that something has changed.
 */
package app.core;

public interface ChangeObserver {
   void onChanged();
}
