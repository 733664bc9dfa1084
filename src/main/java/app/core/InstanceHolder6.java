package app.core;

/**
 * One shared PairQueue, created once when this class initializes.
 */
public final class InstanceHolder6 {
  public static final PairQueue instance;

  static {
    instance = new PairQueue();
  }
}
