package app.core;

public final class Constants {

  /**
   * Int zero, widened to 0.0f where float fields are reset.
   */
  public static final int DEFAULT_VALUE = 0;

}
