/*
 * Listens for login changes and calls load only when the new state is logged in; load itself does
 * nothing.
 */
package X;

/**
 * Loads the logged-in user's search history for the comment-top search row, and again whenever
 * the user logs in. The history lives on the search server, which this build does not reach, so
 * nothing is fetched.
 */
public final class HistoryLoader implements LoginStateHolder.LoginListener {
    /**
     * The search row this loader serves; load does not read it.
     */
    public final CommentTopViewHolderFactory holder;

    public HistoryLoader(CommentTopViewHolderFactory holder) {
        this.holder = holder;
    }

    public void load() {
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        if (loggedIn) {
            load();
        }
    }
}
