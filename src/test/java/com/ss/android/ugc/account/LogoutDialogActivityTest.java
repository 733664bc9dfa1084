package com.ss.android.ugc.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.AccountStateHolder;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogoutDialogActivityTest {
    @Test
    public void confirmingTheLoggedOutDialogClosesTheScreen() {
        ActivityController<LogoutDialogActivity> controller = Robolectric.buildActivity(LogoutDialogActivity.class).setup();
        LogoutDialogActivity activity = controller.get();
        activity.dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(AccountStateHolder.lazyInstance.getValue().dialogShowing.get());

        ((AlertDialog) activity.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAccountChangeDismissesTheDialogAndClearsTheFlag() {
        LogoutDialogActivity activity = Robolectric.buildActivity(LogoutDialogActivity.class).setup().get();
        Dialog dialog = activity.dialog;
        dialog.show();
        ShadowLooper.idleMainLooper();

        activity.onLogin();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(AccountStateHolder.lazyInstance.getValue().dialogShowing.get());
        assertTrue(activity.isFinishing());
    }
}
