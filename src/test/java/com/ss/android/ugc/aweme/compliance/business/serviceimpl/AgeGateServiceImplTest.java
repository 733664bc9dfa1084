/*
 * Tests the age-gate service on four paths: its activity shows a fragment in its container and the
 * service's dismiss finishes it; age params keep only the birthday or the range set last; the
 * register action and expiry in AgeGateCache together decide the device-register block; and a
 * finished pre-login fills an empty birthday. Each test undoes the static and singleton state it
 * changed.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import X.AgeGateCache;
import X.AgeGateCallback;

import app.layout.AgeGateParams;

import com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService;
import com.ss.android.ugc.aweme.journey.PreLoginService;
import com.tiktok.lite.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgeGateServiceImplTest {
    @Test
    @SuppressWarnings("unchecked")
    public void theAgeGateOpensInItsContainerAndDismissClosesIt() {
        IAgeGateService service = AgeGateServiceImpl.getInstance();
        // The activity is started with an empty AgeGateParams under the age_gate_params extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service.getAgeGateActivityClass())
                .putExtra("age_gate_params", new AgeGateParams());
        FragmentActivity activity = (FragmentActivity) Robolectric
                .buildActivity((Class<Activity>) service.getAgeGateActivityClass(), intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.adv));

        // dismiss is called on the service, yet it finishes the activity built above.
        service.dismiss();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ageParamsCarryOnlyTheAgeSetLast() {
        AgeGateServiceImpl service = new AgeGateServiceImpl();
        service.setBirthday("2000-01-02");
        service.setAgeRange(new AgeGateCallback(13, 17));
        // The range set after the birthday replaces it; only the two bounds remain.
        assertEquals("{lower_bound=13, upper_bound=17}", service.getAgeParams().toString());
        // Setting the birthday again drops the bounds, so the params never hold both kinds.
        service.setBirthday("2000-01-02");
        assertEquals("{birthday=2000-01-02}", service.getAgeParams().toString());
        service.clear();
    }

    @Test
    public void onlyAnUnexpiredFtcActionBlocksDeviceRegister() {
        AgeGateServiceImpl service = new AgeGateServiceImpl();
        // Block times are set in seconds, one hour either side of now.
        long nowSeconds = System.currentTimeMillis() / 1000;
        AgeGateCache.state.registerAgeGateAction = 2;
        AgeGateCache.state.blockExpireTime = nowSeconds + 3600;
        assertTrue(service.isDeviceRegisterBlocked());
        AgeGateCache.state.blockExpireTime = nowSeconds - 3600;
        assertFalse(service.isDeviceRegisterBlocked());
        // Action 0 does not block even before expiry, so both the action and the unexpired time
        // are needed.
        AgeGateCache.state.registerAgeGateAction = 0;
        AgeGateCache.state.blockExpireTime = nowSeconds + 3600;
        assertFalse(service.isDeviceRegisterBlocked());
        AgeGateCache.state.registerAgeGateAction = null;
        AgeGateCache.state.blockExpireTime = null;
    }

    @Test
    public void preLoginModeFillsAMissingBirthdayFromThePreLoginService() {
        // Fields of the PreLoginService singleton are set directly to stage a finished pre-login.
        PreLoginService preLogin = (PreLoginService) PreLoginService.getInstance();
        preLogin.birthday = "2001-02-03";
        AgeGateServiceImpl service = new AgeGateServiceImpl();
        service.clear();
        assertFalse(service.hasAgeInfo());

        // Only finishing the pre-login happens between the two checks, so it is what fills the
        // birthday.
        preLogin.onPreLoginFinished();
        assertEquals("2001-02-03", service.getBirthday());
        assertTrue(service.hasAgeInfo());
        // Resetting finished and clearing the service undo the shared state this test set.
        preLogin.finished = false;
        service.clear();
    }
}
