/*
 * Two volatile static flags, so a write on one thread is seen by readers on others.
 */
package app.core;

public final class RuntimeFlags {

  public static volatile boolean enabled;
  public static volatile boolean debug;
}
