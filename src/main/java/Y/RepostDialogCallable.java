/*
 * A Callable that builds and shows a confirm dialog when called and returns the shown AlertDialog.
 */
package Y;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.tiktok.lite.go.R;

import java.util.concurrent.Callable;

/**
 * Asks before a repost with a comment is deleted (kind 14); the action runs on confirm.
 */
public final class RepostDialogCallable implements Callable<Object> {
    public final Context context;
    public final Runnable action;
    public final int kind;

    public RepostDialogCallable(Context context, Runnable action, int kind) {
        this.context = context;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // show needs the main thread and a themed activity context; only the positive button runs
        // action, while cancel, back or an outside tap just close the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(R.string.repost_delete_with_comment)
                .setPositiveButton(R.string.repost_delete_confirm, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
