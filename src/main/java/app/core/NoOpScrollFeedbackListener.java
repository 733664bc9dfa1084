/*
 * A scroll feedback listener that ignores both progress and limit events, producing no feedback.
 */
package app.core;

public final class NoOpScrollFeedbackListener implements ScrollProgressListener {

  @Override
  public void onScrollProgress(int sourceDevice, int axis, int axisOffset, int deltaInPixels) {
  }

  @Override
  public void onScrollLimit(int sourceDevice, int axis, int scrollDirection, boolean isStart) {
  }
}
