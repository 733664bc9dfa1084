/*
 * Holds a zero default value and thin wrappers over Arrays.equals and String.format.
 */
package app.core;

public final class Constants {

  public static final int DEFAULT_VALUE = 0;

  public static boolean arrayEquals(Object[] a, Object[] b) {
    return java.util.Arrays.equals(a, b);
  }

  public static String format(String format, Object[] args) {
    return String.format(format, args);
  }

}
