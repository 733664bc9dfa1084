/*
 * Drives the governance tool's record and detail screens through Robolectric. Before each test, an
 * action named jsb_block in the HYBRID scope is put into the static ActionRegistry with an
 * introduction and two records. After each test both registry maps are cleared, so no state leaks
 * into the next test. The screens find the action through the actionName and actionScope extras.
 * The record screen finishes itself when the scope does not match, and the detail screen lets
 * non-empty settings texts replace the built-in introduction.
 */
package com.bytedance.pumbaa.governance.tool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.ActionRegistry;
import X.GovernanceAction;
import X.GovernanceRecord;
import X.GovernanceScope;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.governance.tool.model.ControlIntroduction;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GovernanceRecordActivityTest {
    @Before
    public void registerAction() {
        ActionRegistry.actions.put("jsb_block", new GovernanceAction() {
            @Override
            public String name() {
                return "jsb_block";
            }

            @Override
            public GovernanceScope scope() {
                return new GovernanceScope("HYBRID");
            }

            @Override
            public ControlIntroduction introduction() {
                // The five fields are the built-in introduction texts; the detail test overrides
                // background and sends an empty solution.
                return new ControlIntroduction("pns", "background", "solution", "principle", "roadmap");
            }
        });
        // The records have timestamps 1000 and 2000, so the record screen must show the later one,
        // blocked getToken, first.
        ActionRegistry.records.put("jsb_block", new ArrayList<>(Arrays.asList(
                new GovernanceRecord(1000L, "blocked getDeviceInfo"), new GovernanceRecord(2000L, "blocked getToken"))));
    }

    @After
    public void clear() {
        // Both maps are static, so without clearing them one test's action would be seen by the
        // next.
        ActionRegistry.actions.clear();
        ActionRegistry.records.clear();
    }

    /**
     * Builds the launch intent for either screen; a null scope puts a null extra, which the detail
     * screen accepts.
     */
    private static Intent intent(Class<?> screen, String scope) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("actionName", "jsb_block").putExtra("actionScope", scope);
    }

    @Test
    public void theRecordScreenListsTheActionsRecordsNewestFirst() {
        GovernanceRecordActivity activity = Robolectric.buildActivity(GovernanceRecordActivity.class,
                intent(GovernanceRecordActivity.class, "HYBRID")).setup().get();
        assertFalse(activity.isFinishing());
        RecyclerView list = activity.findViewById(R.id.c8j);
        assertEquals(2, list.getAdapter().getItemCount());
        // measure(0, 0) passes an unspecified size; the 1000 by 1000 layout then creates the child
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Child 0 is the record with timestamp 2000, so the list is ordered newest first.
        assertEquals("blocked getToken", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void anActionOfAnotherScopeHasNoRecordScreen() {
        GovernanceRecordActivity activity = Robolectric.buildActivity(GovernanceRecordActivity.class,
                intent(GovernanceRecordActivity.class, "NETWORK")).setup().get();
        // The action is registered under HYBRID, so asking for NETWORK makes the screen finish at
        // once.
        assertTrue(activity.isFinishing());
    }

    /** The detail screen shows the action and its options; a non-empty text from settings replaces the built-in one. */
    @Test
    public void theDetailScreenShowsTheActionWithItsIntroductionFromSettings() {
        // Settings give background a new text and solution an empty one; the empty value must not
        // replace the built-in text.
        SettingsManager.getInstance().updateSettings(JsonParser.parseString("{\"pns_gov_tool_config\":{\"actions\":[{\"name\":"
                + "\"jsb_block\",\"controlIntroduction\":{\"background\":\"from settings\",\"solution\":\"\"}}]}}").getAsJsonObject());
        try {
            GovernanceDetailActivity activity = Robolectric.buildActivity(GovernanceDetailActivity.class,
                    intent(GovernanceDetailActivity.class, null)).setup().get();
            assertEquals("jsb_block", ((TextView) activity.findViewById(R.id.cs6)).getText().toString());
            RecyclerView list = activity.findViewById(R.id.c8j);
            // The adapter holds nine rows for this action; rows 5 and 7 carry the background and
            // solution texts.
            assertEquals(9, list.getAdapter().getItemCount());
            list.measure(0, 0);
            // A 5000 height lets all nine rows be laid out, so getChildAt(7) exists.
            list.layout(0, 0, 1000, 5000);
            // Row 5 pairs the Control background title with the text from settings.
            assertEquals("Control background\nfrom settings", ((TextView) list.getChildAt(5)).getText().toString());
            // Row 7 keeps the built-in solution because the settings value was empty.
            assertEquals("Solutions\nsolution", ((TextView) list.getChildAt(7)).getText().toString());
        } finally {
            // Pushing JSON null for the key in finally runs even when an assertion fails, so the
            // override pushed above is replaced before later tests.
            JsonObject reset = new JsonObject();
            reset.add("pns_gov_tool_config", JsonNull.INSTANCE);
            SettingsManager.getInstance().updateSettings(reset);
        }
    }
}
