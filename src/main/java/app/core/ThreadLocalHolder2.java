/*
 * Holds DEFAULT_VALUE 0; loading the class also builds four ThreadLocal instances in a local
 * array.
 */
package app.core;

public final class ThreadLocalHolder2 {
  public static final int DEFAULT_VALUE = 0;

  static {
    ThreadLocal[] threadLocals = new ThreadLocal[4];
    for (int i = 0; i < 4; i++) {
      threadLocals[i] = new ThreadLocal<>();
    }
  }
}
