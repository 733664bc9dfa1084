package app.core;

public final class FailureDispatchTask implements Runnable {
   public final DataSourceHandle result;
   public final ResultCallback9 callback;

    public FailureDispatchTask(DataSourceHandle result, ResultCallback9 callback) {
      this.result = result;
      this.callback = callback;
   }

    /**
     * Always calls onSuccess with the stored result.
     */
    public final void run() {
      this.callback.onSuccess(this.result);
   }
}
