package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import X.AgeGateAction;
import X.AgeGateCache;
import X.AgeGateCallback;
import X.AgeGateState;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService;
import com.ss.android.ugc.aweme.pns.agegate.ui.view.PNSAgeGateContainerActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgeGateServiceImplTest {

    /** The age the user gave is sent as request params: the last of birthday or age range wins. */
    @Test
    public void ageParamsCarryWhatTheUserGaveLast() {
        IAgeGateService service = ServiceRegistry.getService(IAgeGateService.class, false);
        assertSame(PNSAgeGateContainerActivity.class, service.getAgeGateActivityClass());
        service.clear();

        service.setBirthday("2001-02-03");
        service.setAgeRange(new AgeGateCallback(13, null));
        assertEquals(Collections.singletonMap("lower_bound", "13"), service.getAgeParams());
        assertTrue(service.hasAgeInfo());

        service.setBirthday("2001-02-03");
        assertEquals(Collections.singletonMap("birthday", "2001-02-03"), service.getAgeParams());

        service.setAgeRange(null);
        Map<String, String> both = new LinkedHashMap<>();
        both.put("birthday", "2001-02-03");
        assertEquals(both, service.getAgeParams());
        service.clear();
    }

    /** Only a US FTC action blocks device registration, and only until its expire time. */
    @Test
    public void deviceRegistrationBlockedOnlyByAnUnexpiredUsFtcAction() {
        AgeGateServiceImpl service = new AgeGateServiceImpl();
        AgeGateState state = AgeGateCache.state;
        long now = System.currentTimeMillis() / 1000;
        state.registerAgeGateAction = null;
        state.blockExpireTime = null;
        state.keva.storeInt("register_age_gate_action", AgeGateAction.US_FTC.value);
        state.keva.storeLong("age_gate_block_device_register_expire_time", now + 3600);
        assertTrue(service.isDeviceRegisterBlocked());

        state.blockExpireTime = now - 1;
        assertFalse(service.isDeviceRegisterBlocked());

        state.blockExpireTime = null;
        state.registerAgeGateAction = AgeGateAction.PASS.value;
        assertFalse(service.isDeviceRegisterBlocked());
        state.registerAgeGateAction = null;
        state.keva.clear();
    }
}
