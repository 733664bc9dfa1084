/*
 * Unchecked exception that carries an empty message and no cause.
 */
package app.core;

public final class EmptyStateException extends RuntimeException {
  public EmptyStateException() {
    super("");
  }
}
