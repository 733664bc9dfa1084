/*
 * Wraps an InputConnection so that committed rich content reaches a CommitCallback first and goes
 * to the wrapped connection only if the callback declines it.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * InputConnection wrapper that supports commit content callback.
 * Used for API 25+.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {

    public final CommitCallback callback;

    public ContentCommitConnection(InputConnection connection, CommitCallback callback) {
        super(connection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ContentInfoHolder holder = null;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            InputContentInfoWrapper inputContentInfoWrapper = new InputContentInfoWrapper(inputContentInfo);
            holder = new ContentInfoHolder(inputContentInfoWrapper);
        }
        // The callback gets a null holder when inputContentInfo is null or the API level is below
        // 25. Returning true consumes the commit; false passes the original arguments to the
        // wrapped connection.
        if (this.callback.onCommitContent(holder, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
