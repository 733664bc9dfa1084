/*
 * Checks that EmptyStorageActivity starts no other activity and instead asks before clearing. It
 * must show an AppCompat dialog titled "Clear app data?" with a "Clear" positive button. Leaving
 * that dialog by Cancel, or by cancelling it without any button, must finish the activity. setup()
 * runs create, start and resume, so the dialog is already showing when
 * ShadowDialog.getLatestDialog() reads it. The main looper is idled after each action because
 * Dialog delivers its cancel and dismiss listeners as posted messages.
 */
package com.talnenia.musically.go.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyStorageActivityTest {
    @Test
    public void withoutTheFullAppItAsksBeforeClearingAndCancelCloses() {
        EmptyStorageActivity activity = Robolectric.buildActivity(EmptyStorageActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The cast holds only if the activity builds an androidx AlertDialog; a platform dialog
        // would throw ClassCastException here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Clear app data?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Clear", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The activity stays open while the question is pending.
        assertFalse(activity.isFinishing());

        // The result of the negative button is only checked after the looper below has run the
        // posted callbacks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissingTheDialogWithoutAButtonClosesTheActivity() {
        EmptyStorageActivity activity = Robolectric.buildActivity(EmptyStorageActivity.class).setup().get();
        // cancel() closes the dialog with no button, as a back press would, and the activity must
        // still finish rather than stay behind a closed dialog.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
