/*
 * Read-only accessor interface exposing a double, two longs, text and a flag.
 */
package app.core;

public interface FieldInfo {
  double getDouble();

  long getFirstLong();

  String getText();

  boolean isFlagged();

  long getSecondLong();
}
