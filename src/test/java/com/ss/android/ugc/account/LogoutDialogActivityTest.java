/*
 * Checks the dialog that LogoutDialogActivity shows on start. While showing, the dialog sets a
 * flag in AccountStateHolder and ignores the back key. It closes together with the activity when
 * its positive button is pressed or when the activity's onLogin runs. These tests run with the
 * app's own application class.
 */
package com.ss.android.ugc.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.AccountStateHolder;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talnenia.musically.go.mini.MiniApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogoutDialogActivityTest {
    @Test
    public void theLoggedOutScreenShowsItsDialogWhichOnlyOkCloses() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiniApplication);
        LogoutDialogActivity activity = Robolectric.buildActivity(LogoutDialogActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The activity keeps the shown dialog in a field, cast here to reach its buttons.
        AlertDialog dialog = (AlertDialog) activity.dialog;
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The shared holder's flag stays set while the dialog is up.
        assertTrue(AccountStateHolder.lazyInstance.getValue().dialogShowing.get());

        // back is pressed by mistake: the dialog can't be cancelled and stays
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The positive button dismisses the dialog and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAccountChangeDismissesTheDialogAndClearsTheFlag() {
        LogoutDialogActivity activity = Robolectric.buildActivity(LogoutDialogActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());

        // onLogin, called directly as an account change would call it, dismisses the dialog,
        // clears the shared flag and finishes the activity.
        activity.onLogin();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(AccountStateHolder.lazyInstance.getValue().dialogShowing.get());
        assertTrue(activity.isFinishing());
    }
}
