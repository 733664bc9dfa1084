/*
 * Worker task for a PostprocessorConsumer that shares the consumer's result, status and hasResult
 * fields under its monitor.
 */
package app.core;

/**
 * Takes the pending result from the owner, postprocesses it if valid, then resumes postprocessing.
 */
public final class ResultNotifyRunnable extends BaseRunnable {

  public final PostprocessorConsumer owner;

  public ResultNotifyRunnable(PostprocessorConsumer postprocessorProducer, int status) {
    owner = postprocessorProducer;
  }

  @Override
  public void run() {
    CloseableReference<CloseableImage> result;
    int status;
    // Reading and clearing happen under the owner's lock as one step; the cleared slot lets a new
    // result be stored.
    synchronized (owner) {
      result = owner.result;
      status = owner.status;
      owner.result = null;
      owner.hasResult = false;
    }
    // An invalid result skips postprocessing, but resumePostprocessing still runs.
    if (CloseableReference.isValid(result)) {
      try {
        owner.postprocessResult(status, result);
      } finally {
        // This task owns the reference it took and closes it even if postprocessing throws.
        CloseableReference.closeSafely(result);
      }
    }
    owner.resumePostprocessing();
  }
}
