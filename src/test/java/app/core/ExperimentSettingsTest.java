/*
 * Checks ExperimentSettings.getIntBySource. A settingsSource on ConfigManager answers first. When
 * it returns null, the value comes from a store chosen by the source number: 1 for the primary
 * store, 0 for the config center's mirrored store. The same key holds 4 and 6 in the two stores
 * and 9 from the source, so each result shows where it came from, and the default 2 never appears.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExperimentSettingsTest {
    @After
    public void clearSource() {
        // settingsSource sits on a singleton, so it is cleared to keep later tests reading the
        // stores directly.
        ConfigManager.getInstance().settingsSource = null;
    }

    @Test
    public void theSettingsSourceAnswersSourceOneAndANullFallsThroughToTheStore() {
        String key = "player_medialoader_tls_version";
        MirroredPreferenceStore.INSTANCE.putInt(4, key);
        PrimaryPreferenceStore.INSTANCE.getPrefs().putInt(key, 6);
        // A one-element array lets the anonymous class read a value the test changes later, which
        // a captured local cannot allow.
        Integer[] answer = {9};
        ConfigManager.getInstance().settingsSource = new ExperimentValueReader() {
            public Object getObject(Object defaultValue, String k, boolean isExp) { return null; }
            public Boolean getBoolean(String k, boolean isExp) { return null; }
            public Integer getInt(String k, boolean isExp) { return answer[0]; }
            public Long getLong(String k, boolean isExp) { return null; }
            public String getString(String k, boolean isExp) { return null; }
        };
        assertEquals(9, ExperimentSettings.getIntBySource(key, 2, false, 1));
        answer[0] = null;
        // source 1 reads the primary store, source 0 the config center's own store
        assertEquals(6, ExperimentSettings.getIntBySource(key, 2, false, 1));
        assertEquals(4, ExperimentSettings.getIntBySource(key, 2, false, 0));
    }
}
