/*
 * Checks the unlock toggle setting page. It shows the stored toggle of the user whose uid the
 * account service returns, and turning the switch off stores the new value at once. A proxy
 * account service answering only getUid is registered for the test and removed from ServiceLocator
 * afterwards.
 */
package com.ss.android.ugc.aweme.compliance.business.activitycenter.bimetricslock.toggle.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.HeaderView;
import X.ServiceRegistry;
import X.SwitchAccessory;
import X.ToggleReader;

import android.app.Application;

import app.core.ServiceLocator;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.tiktok.lite.go.R;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACEntranceUnlockToggleSettingActivityTest {
    @After
    public void tearDown() {
        ServiceLocator.instance.serviceMap.remove(IAccountService.class);
    }

    @Test
    public void thePageShowsTheUsersStoredToggleAndATapTurnsItOff() {
        IAccountService account = (IAccountService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAccountService.class},
                (proxy, method, args) -> method.getName().equals("getUid") ? "7001" : null);
        ServiceRegistry.register(IAccountService.class, () -> account);
        // The toggle is stored under uid 7001 before the activity starts, so the page reads it as
        // on when created.
        ToggleReader.setToggleOn("7001", true);

        ACEntranceUnlockToggleSettingActivity activity =
                Robolectric.buildActivity(ACEntranceUnlockToggleSettingActivity.class).setup().get();
        SwitchAccessory accessory = (SwitchAccessory) ((HeaderView) activity.findViewById(R.id.header)).getAccessory();
        assertTrue(accessory.isChecked());

        // Turning off needs no verification: it is stored at once.
        accessory.performClick();
        assertFalse(accessory.isChecked());
        // The stored value is read back through ToggleReader, showing that the change went past
        // the switch into storage.
        assertFalse(ToggleReader.isToggleOn(activity, "7001"));
    }
}
