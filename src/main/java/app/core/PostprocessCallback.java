/*
 * Postprocessor that also receives an onDone notification.
 */
package app.core;

public interface PostprocessCallback extends Postprocessor {
    void onDone();
}
