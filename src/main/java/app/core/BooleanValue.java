/*
 * Single-method interface exposing a boolean state through isTrue.
 */
package app.core;

public interface BooleanValue {
  boolean isTrue();
}
