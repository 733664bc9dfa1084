package app.core;

/**
 * Callback that receives progress as a current amount together with its total.
 */
public interface ProgressListener {

  void onProgress(float curProgress, float total);
}
