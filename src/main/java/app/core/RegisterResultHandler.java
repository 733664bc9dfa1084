/*
 * Completes a string task with the response token when registration reports one of three statuses;
 * errors leave the task untouched.
 */
package app.core;

public final class RegisterResultHandler implements RegisterCallback2 {
    public final TaskCompletionSource<String> callback;

    public RegisterResultHandler(TaskCompletionSource<String> taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    @Override
    public final boolean onError(Exception exc) {
        return false;
    }

    @Override
    public final boolean onResponse(RegisterResponse response) {
        // Matching statuses return true; any other status returns false and leaves the task
        // pending.
        if (response.getStatus() == RegisterStatus.UNREGISTERED || response.getStatus() == RegisterStatus.REGISTERED || response.getStatus() == RegisterStatus.REGISTER_ERROR) {
            this.callback.setResult(response.token);
            return true;
        }
        return false;
    }
}
