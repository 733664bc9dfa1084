/*
 * Single-method interface exposing a long value through getLong.
 */
package app.core;

public interface LongValue {
  long getLong();
}
