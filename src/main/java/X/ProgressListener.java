/*
 * Single-method callback; implementations receive each progress value through setProgress.
 */
package X;

/** Receives the Spark third-party web view's load progress (10..100). */
public interface ProgressListener {
    void setProgress(int progress);
}
