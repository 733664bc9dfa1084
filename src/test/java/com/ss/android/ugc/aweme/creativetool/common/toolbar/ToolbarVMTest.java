/*
 * Checks ToolbarVM's tap debounce: after an accepted tap, tab selections and item clicks within
 * half a second are ignored.
 */
package com.ss.android.ugc.aweme.creativetool.common.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolbarVMTest {
    @Test
    public void tapsWithinHalfASecondAreDropped() {
        ToolbarVM vm = new ToolbarVM();
        assertTrue(vm.trySelectTab(2, false));
        assertEquals(Integer.valueOf(2), vm.tabSelect.getValue());
        assertNull(vm.secondary.getValue());

        // Within the window trySelectTab returns false and onItemClick posts nothing.
        assertFalse(vm.trySelectTab(3, true));
        vm.onItemClick(5);
        assertEquals(Integer.valueOf(2), vm.tabSelect.getValue());
        assertNull(vm.toolbarClick.getValue());

        // Moving the last emit back 500 ms ends the window, and with true the tab also lands in
        // secondary.
        vm.lastEmitTime -= 500;
        assertTrue(vm.trySelectTab(3, true));
        assertEquals(Integer.valueOf(3), vm.secondary.getValue());
    }
}
