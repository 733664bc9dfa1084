/*
 * Task that a connection's signOut enqueues for each registered key. When removeRegistration finds
 * no entry for its key, it completes its source with false. onResult ignores the result holder,
 * and when the key is absent getRequiredFeatures and isRequired report no requirements, so
 * tryRunCall runs the task at once.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class ApiKeyRemovalTask extends ApiKeyTask<Boolean> {

    public final ApiKey<?> apiKey;

    public ApiKeyRemovalTask(ApiKey<?> apiKey, TaskCompletionSource<Boolean> completionSource) {
        super(completionSource);
        this.apiKey = apiKey;
    }

    @Override
    public final void onResult(ApiRequest2 request, boolean isSignOut) {
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClientConnection<?> connection) {
        if (connection.clientsByKey.get(this.apiKey) != null) {
            throw null;
        }

        return null;
    }

    @Override
    public final boolean isRequired(ApiClientConnection<?> connection) {
        if (connection.clientsByKey.get(this.apiKey) != null) {
            throw null;
        }

        return false;
    }

    @Override
    public final void removeRegistration(ApiClientConnection<?> connection) {
        // The remove call returns null when the key was absent or mapped to null, which is the
        // only path that completes the task.
        if (connection.clientsByKey.remove(this.apiKey) != null) {
            throw null;
        }

        this.taskSource.setResult(Boolean.FALSE);
    }
}
