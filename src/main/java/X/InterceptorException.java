/*
 * An unchecked exception, so interceptors can throw it without declaring it. It carries only a
 * message.
 */
package X;

/** Thrown by a request interceptor that refuses the request it was given. */
public class InterceptorException extends RuntimeException {
    public InterceptorException(String message) {
        super(message);
    }
}
