package app.core;

/**
 * Each callback receives the handle of the result whose state changed.
 */
public interface ResultCallback9<T> {
   void onSuccess(DataSourceHandle result);

   void onCancelled(DataSourceHandle result);

   void onFailure(DataSourceHandle result);

   void onInProgress(DataSourceHandle result);
}
