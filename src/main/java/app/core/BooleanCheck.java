/*
 * Single-method callback that reports a yes-or-no condition when asked.
 */
package app.core;

public interface BooleanCheck {
  boolean check();
}
