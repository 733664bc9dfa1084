/*
 * The JVM runs the static block once, when the class is initialized, and instance is final.
 */
package app.core;

/**
 * One shared KeyedStore, created once when this class initializes.
 */
public final class KeyedStoreHolder {
  public static final KeyedStore instance;

  static {
    instance = new KeyedStore();
  }
}
