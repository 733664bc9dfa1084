/*
 * JVM class initialisation runs the static block once, so all threads see the same queue.
 */
package app.core;

/**
 * One shared PairQueue, created once when this class initializes.
 */
public final class PairQueueHolder {
  public static final PairQueue instance;

  static {
    instance = new PairQueue();
  }
}
