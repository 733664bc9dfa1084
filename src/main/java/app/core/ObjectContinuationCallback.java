/*
 * Resumes a continuation with a successful response's body, with a failure wrapping an
 * unsuccessful response, or with a failure carrying a transport error.
 */
package app.core;

public final class ObjectContinuationCallback implements CallbackHandler<Object> {
    public final CancellableContinuation<Object> continuation;

    public ObjectContinuationCallback(ResumableTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            if (response.isSuccessful()) {
                Object body = response.body;
                // Unlike ContinuationCallback, a successful response with a null body resumes with
                // null instead of failing.
                continuation.resumeWith(body);
            } else {
                continuation.resumeWith(new ResultFailure(new NetworkException3(response)));
            }
        } catch (Throwable t) {
            // Errors thrown while resuming propagate unwrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        continuation.resumeWith(new ResultFailure(t));
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
