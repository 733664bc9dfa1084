/*
 * Runs a loader's background work one task at a time through the shared pendingTask and
 * runningTask slots. executeNextTask marks the waiting task RUNNING and hands its future to the
 * default executor. When a completion callback finds its own task in runningTask, it clears that
 * slot and tries the next waiting task. A result reaches the listener only when its task is still
 * pending and the loader is not abandoned, and doneLatch opens after either callback.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public abstract class AbstractAsyncLoader<D> extends BaseLoader<D> {
  public volatile LoadTask pendingTask;
  public volatile LoadTask runningTask;
  public final Executor executor;

  public AbstractAsyncLoader(Context context) {
    super(context);
    this.executor = AsyncTaskBase.defaultExecutor;
  }

  public abstract void loadInBackground();

  public final void executeNextTask() {
    // Nothing starts while a task holds runningTask, or when no task is waiting.
    if (runningTask != null || pendingTask == null) return;
    LoadTask task = pendingTask;
    // A task that is already RUNNING or FINISHED cannot be executed again, so any status other
    // than PENDING throws.
    if (task.status != TaskStatus.PENDING) {
      switch (task.status) {
        case RUNNING:
          throw new IllegalStateException("");
        case FINISHED:
          throw new IllegalStateException("");
        default:
          throw new IllegalStateException("");
      }
    }
    task.status = TaskStatus.RUNNING;
    task.worker.params = null;
    executor.execute(task.future);
  }

  public final class LoadTask extends AsyncTaskBase<Void, Void, D> implements Runnable {
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    @Override
    public final void doInBackground(Object[] params) {
      try {
        AbstractAsyncLoader.this.loadInBackground();
        return;
      } catch (LoaderException e) {
        // A LoaderException is dropped only when the task was already cancelled; otherwise it
        // propagates.
        if (!this.cancelled.get()) {
          throw e;
        }
        return;
      }
    }

    @Override
    public final void onPostExecute(D data) {
      try {
        // A superseded task delivers nothing. If it held runningTask, that slot is cleared so the
        // next waiting task can start.
        if (AbstractAsyncLoader.this.pendingTask != this) {
          if (AbstractAsyncLoader.this.runningTask == this) {
            SystemClock.uptimeMillis();
            AbstractAsyncLoader.this.runningTask = null;
            AbstractAsyncLoader.this.executeNextTask();
            return;
          }
          return;
        }
        if (AbstractAsyncLoader.this.abandoned) return;
        SystemClock.uptimeMillis();
        AbstractAsyncLoader.this.pendingTask = null;
        if (AbstractAsyncLoader.this.listener != null) {
          ResultDispatcher<D> dispatcher = (ResultDispatcher<D>) AbstractAsyncLoader.this.listener;
          // The result is delivered directly on the main thread and posted from any other thread.
          if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatcher.deliverResult(data);
          } else {
            dispatcher.postResult(data);
          }
        }
      } finally {
        doneLatch.countDown();
      }
    }

    @Override
    public final void onCancelled(D data) {
      try {
        if (AbstractAsyncLoader.this.runningTask == this) {
          SystemClock.uptimeMillis();
          AbstractAsyncLoader.this.runningTask = null;
          AbstractAsyncLoader.this.executeNextTask();
        }
      } finally {
        doneLatch.countDown();
      }
    }

    @Override
    public final void run() {
      AbstractAsyncLoader.this.executeNextTask();
    }
  }
}
