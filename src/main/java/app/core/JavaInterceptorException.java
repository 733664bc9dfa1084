/*
 * Unchecked exception that wraps the cause of an interceptor failure under a fixed message.
 */
package app.core;

public final class JavaInterceptorException extends RuntimeException {
  public static final long serialVersionUID = 1L;

  public JavaInterceptorException(Throwable cause) {
    super("Java interceptor execution failed.", cause);
  }
}
