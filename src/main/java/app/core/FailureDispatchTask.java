/*
 * Runnable that, when run, passes a data source handle to its observer's onSuccess method.
 */
package app.core;

public final class FailureDispatchTask implements Runnable {
   public final DataSourceHandle result;
   public final ResultObserver callback;

    public FailureDispatchTask(DataSourceHandle result, ResultObserver callback) {
      this.result = result;
      this.callback = callback;
   }

    public final void run() {
      this.callback.onSuccess(this.result);
   }
}
