/*
 * Ignores every key access; RepoRegistry stores these objects as placeholder map values.
 */
package app.core;

public final class NoopRepoListener implements RepoListener {
    @Override
    public void onKeyAccessed(String key) {
    }

}
