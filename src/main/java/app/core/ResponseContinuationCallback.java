/*
 * Resumes a continuation with the full response whatever its status; only a transport failure
 * resumes with a failure carrying the error.
 */
package app.core;

public final class ResponseContinuationCallback implements CallbackHandler<Object> {
    public final CancellableContinuation<Response<Object>> continuation;

    public ResponseContinuationCallback(ResumableTask continuation) {
        this.continuation = continuation;
    }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        continuation.resumeWith(response);
    }

    @Override public void onFailure(Call<Object> call, Throwable t) {
        continuation.resumeWith(new ResultFailure(t));
    }
}
