package app.core;

import android.os.Bundle;

/**
 * Interface for handling commit content callbacks
 */
public interface CommitCallback {
    /**
     * Return true to consume the content; false passes it on.
     */
    boolean onCommitContent(ContentInfoHolder holder, int flags, Bundle opts);
}
