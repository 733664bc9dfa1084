/*
 * Runnable that, when run, passes a data source handle to its observer's onFailure method.
 */
package app.core;

public final class ResultDispatchTask implements Runnable {
  public final DataSourceHandle result;
  public final ResultObserver callback;

  public ResultDispatchTask(DataSourceHandle result, ResultObserver callback) {
     this.result = result;
     this.callback = callback;
  }

  public final void run() {
     this.callback.onFailure(result);
  }
}
