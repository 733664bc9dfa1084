/*
 * Tests that VEEffectConfig.getABConfigValue asks the host callback installed by
 * setEffectABCallback and wraps the answer in a VEValue that carries the requested type code. It
 * returns null when no callback is set or the callback answers null.
 */
package com.ss.android.velitevideo.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ss.android.vesdklite.config.VEValue;

import X.ABConfigType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VEEffectConfigTest {
    @After
    public void tearDown() {
        // The callback is held statically, so it is reset to keep it from reaching later tests.
        VEEffectConfig.setEffectABCallback(null);
    }

    @Test
    public void abConfigValueComesFromHostCallbackWithItsType() {
        assertNull(VEEffectConfig.getABConfigValue("k", 1));
        // The callback answers 7 only for the name k asked as INTEGER. Type code 1 reaches it as
        // INTEGER and code 0 does not, so the lookup with 0 returns null.
        VEEffectConfig.setEffectABCallback((name, type) -> type == ABConfigType.INTEGER && name.equals("k") ? 7 : null);
        VEValue value = VEEffectConfig.getABConfigValue("k", 1);
        assertEquals(7, value.value);
        assertEquals(1, value.type);
        assertNull(VEEffectConfig.getABConfigValue("k", 0));
        assertEquals(0, VEEffectConfig.getNativeFinder(0));
    }
}
