/*
 * Single-method callback that is handed one TaskResult per call.
 */
package app.core;

public interface TaskCallback {
   void onTaskResult(TaskResult result);
}
