/*
 * Resumes a suspended continuation from a call's outcome: a successful response with a body
 * resumes with that body, a successful response with no body or an unsuccessful response resumes
 * with a failure, and a transport error resumes with a failure carrying it.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.Map;

public final class ContinuationCallback implements CallbackHandler {
    public final CancellableContinuation continuation;

    public ContinuationCallback(ResumableTask continuation) {
        this.continuation = continuation;
    }

    @Override public void onResponse(Call call, Response response) {
      try {
        if (response.isSuccessful()) {
          Object body = response.body;
          if (body == null) {
            // A successful response without a body fails the continuation.
            Map attributeMap = call.request().attributes;
            MethodInvocation invocation = attributeMap == null ? null : MethodInvocation.class.cast(attributeMap.get(MethodInvocation.class));
              Method method = invocation.method;
            Class<?> declaringClass = method.getDeclaringClass();
            String methodName = method.getName();
            Exception e = new NullCheckException(0);
            continuation.resumeWith(new ResultFailure(e));
          } else {
            continuation.resumeWith(body);
          }
        } else {
          // An unsuccessful response is handed to the exception rather than resuming with its
          // body.
          continuation.resumeWith(new ResultFailure(new NetworkException3(response)));
        }
      } catch (Throwable t) {
        // Anything thrown while resuming, checked exceptions included, leaves onResponse as is
        // rather than wrapped.
        throw sneakyThrow(t);
      }
    }

    @Override public void onFailure(Call call, Throwable t) {
      continuation.resumeWith(new ResultFailure(t));
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
