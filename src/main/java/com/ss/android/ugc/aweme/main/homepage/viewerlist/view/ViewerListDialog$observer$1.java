/*
 * Keeps a viewer dialog's elapsed-time total in step with its host's lifecycle: creation clears
 * the dialog's timer-running flag, and each pause adds the time since the dialog's last mark and
 * moves the mark forward, while the other callbacks do nothing.
 */
package com.ss.android.ugc.aweme.main.homepage.viewerlist.view;

import androidx.lifecycle.DefaultLifecycleObserver;
import X.LifecycleHost;
import X.ServerTime;
import X.ViewerDialog;

public final class ViewerListDialog$observer$1 implements DefaultLifecycleObserver {
    public ViewerDialog viewerDialog;

    public ViewerListDialog$observer$1(ViewerDialog viewerDialog) {
        this.viewerDialog = viewerDialog;
    }

    @Override
    public final void onCreate(LifecycleHost owner) {
        viewerDialog.setTimerRunning(false);
    }

    @Override
    public void onStart(LifecycleHost owner) {

    }

    @Override
    public void onResume(LifecycleHost owner) {

    }

    @Override
    public final void onPause(LifecycleHost owner) {
        ViewerDialog dialog = viewerDialog;
        // Adds the time passed since the last mark, measured with the server time offset
        long now = System.currentTimeMillis() + ServerTime.getOffset();
        dialog.elapsed += now - dialog.lastMarkTime;
        // Moving the mark to now stops a later pause from counting the same span twice, e.g. mark
        // 1000 and now 1600 add 600.
        dialog.lastMarkTime = now;
    }

    @Override
    public void onStop(LifecycleHost owner) {

    }

    @Override
    public void onDestroy(LifecycleHost owner) {

    }
}
