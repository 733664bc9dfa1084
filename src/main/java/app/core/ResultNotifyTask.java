/*
 * Runnable that picks one observer method from two flags and passes it the data source handle.
 */
package app.core;

public final class ResultNotifyTask implements Runnable {
   public final DataSourceHandle result;
   public final boolean isSuccess;
   public final ResultObserver callback;
   public final boolean isCancelled;

    public ResultNotifyTask(DataSourceHandle result, boolean isSuccess, ResultObserver callback, boolean isCancelled) {
      this.result = result;
      this.isSuccess = isSuccess;
      this.callback = callback;
      this.isCancelled = isCancelled;
   }

    /**
     * isSuccess is checked first. If it is true, onCancelled is called whatever isCancelled is; if
     * it is false and isCancelled is true, onInProgress is called; if both are false, onFailure is
     * called.
     */
    public final void run() {
      if (this.isSuccess) {
         this.callback.onCancelled(this.result);
      } else if (this.isCancelled) {
         this.callback.onInProgress(this.result);
      } else {
         this.callback.onFailure(this.result);
      }
   }
}
