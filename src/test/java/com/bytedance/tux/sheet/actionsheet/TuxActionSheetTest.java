/*
 * Checks the action sheet's rows. Each item becomes a row in the aih container, shows its subtitle
 * in aic, and runs its action when tapped. An optional cancel row closes the sheet without running
 * any action. The show helper hosts the sheet in a fresh activity and flushes the fragment
 * transactions and the main looper, so the view exists before the tests look up rows by index.
 */
package com.bytedance.tux.sheet.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.SubtitleActionItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tiktok.lite.go.R;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TuxActionSheetTest {
    /**
     * Every item's action sets this flag; a one-element array lets the lambdas write to it.
     */
    private final boolean[] called = new boolean[1];

    private SubtitleActionItem item(String text, String subtitle) {
        SubtitleActionItem item = new SubtitleActionItem();
        item.text = text;
        item.subtitle = subtitle;
        // The action is a Kotlin function returning Unit, so the lambda must return Unit.INSTANCE.
        item.action = () -> {
            called[0] = true;
            return Unit.INSTANCE;
        };
        return item;
    }

    private TuxActionSheet show(TuxActionSheet sheet) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // show only queues a fragment transaction; executePendingTransactions runs it now so that
        // getView is non-null, and idling the looper runs any posted work.
        sheet.show(activity.getSupportFragmentManager(), "sheet", false);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void tappingARowRunsItsActionAndClosesTheSheet() {
        TuxActionSheet sheet = new TuxActionSheet();
        sheet.title = "Call this number?";
        sheet.groups.add(Collections.singletonList(item("Call", "555 0100")));
        show(sheet);
        ViewGroup rows = sheet.getView().findViewById(R.id.aih);
        View row = rows.getChildAt(0);
        assertEquals("555 0100", ((TextView) row.findViewById(R.id.aic)).getText().toString());
        // The content description joins the text and the subtitle with a comma and a space.
        assertEquals("Call, 555 0100", row.getContentDescription().toString());
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(called[0]);
        // The dialog may already be gone or only hidden, so either state counts as closed.
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    @Test
    public void cancelRowFallsBackToTheSystemTextAndOnlyCloses() {
        TuxActionSheet sheet = new TuxActionSheet();
        sheet.showCancel = true;
        // One item has a null subtitle and the other an empty one.
        sheet.groups.add(Arrays.asList(item("A", null), item("B", "")));
        show(sheet);
        ViewGroup rows = sheet.getView().findViewById(R.id.aih);
        // two rows, one thin divider between them, the thick divider before cancel, the cancel row
        assertEquals(5, rows.getChildCount());
        // With no title set, the aii view is GONE.
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.aii).getVisibility());
        // Index 2 is item B, after row A and the thin divider; its empty subtitle leaves aic GONE.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.aic).getVisibility());
        View cancel = rows.getChildAt(4);
        // The cancel row has no text of its own, so it shows the platform's cancel string.
        assertEquals(sheet.getString(android.R.string.cancel), ((TextView) cancel.findViewById(R.id.aia)).getText().toString());
        cancel.performClick();
        ShadowLooper.idleMainLooper();
        // Cancelling closes the sheet without running any item's action.
        assertFalse(called[0]);
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }
}
