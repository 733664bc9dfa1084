/*
 * Holds one int constant, VALUE, set to 0, and nothing else.
 */
package app.core;

public final class ZeroCode {
  public static final int VALUE = 0;
}
