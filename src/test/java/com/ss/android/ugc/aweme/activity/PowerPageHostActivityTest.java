/*
 * Checks that the host activity's onActivityResult sets the static
 * ActivityResultHelper.userConfirmedUpdate only for request code 19: true for RESULT_OK and false
 * for RESULT_CANCELED. Other codes, such as 7, leave the flag as it was.
 */
package com.ss.android.ugc.aweme.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.ActivityResultHelper;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PowerPageHostActivityTest {
    @Test
    public void onlyTheInAppUpdateRequestCodeRecordsTheUserChoice() {
        PowerPageHostActivity activity = Robolectric.buildActivity(PowerPageHostActivity.class).setup().get();
        // The flag is static and outlives activities, so it is reset first to make the first
        // assertion meaningful.
        ActivityResultHelper.userConfirmedUpdate = false;
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertFalse(ActivityResultHelper.userConfirmedUpdate);
        activity.onActivityResult(19, Activity.RESULT_OK, null);
        assertTrue(ActivityResultHelper.userConfirmedUpdate);
        activity.onActivityResult(19, Activity.RESULT_CANCELED, null);
        assertFalse(ActivityResultHelper.userConfirmedUpdate);
    }
}
