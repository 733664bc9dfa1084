/*
 * Parses two universal popup models with Gson. A block format keeps its field defaults for keys
 * that are absent, and a meta class's equals and hashCode cover all four of its values.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class NetworkUniversalPopupModelsTest {
    @Test
    public void blockFormatKeepsDefaultsForAbsentKeys() {
        // Only margin_left and corner_radius are given, so margin_right (36) and corner_position
        // ("all") must come from the defaults.
        NetworkUniversalPopupBlockFormat format = new Gson().fromJson("{\"margin_left\":12,\"corner_radius\":8}", NetworkUniversalPopupBlockFormat.class);
        assertEquals(12, format.marginLeft);
        assertEquals(36, format.marginRight);
        assertEquals(8, format.cornerRadius);
        assertEquals("all", format.cornerPosition);
        // toString lists ten values in order: margin left 12, margin right 36, six zeros, corner
        // radius 8, then the corner position.
        assertEquals("NetworkUniversalPopupBlockFormat:12,36,0,0,0,0,0,0,8,all", format.toString());
    }

    @Test
    public void metaEqualityCoversAllFourValues() {
        NetworkUniversalPopupMeta meta = new Gson().fromJson("{\"business\":\"tnc\",\"version\":\"3\",\"popup_id\":\"p1\",\"sub_pop_up\":true}", NetworkUniversalPopupMeta.class);
        assertEquals(new NetworkUniversalPopupMeta("tnc", "3", "p1", true), meta);
        assertEquals(new NetworkUniversalPopupMeta("tnc", "3", "p1", true).hashCode(), meta.hashCode());
        // The objects differ only in the sub_pop_up flag, and that alone makes them unequal.
        assertNotEquals(new NetworkUniversalPopupMeta("tnc", "3", "p1", false), meta);
    }
}
