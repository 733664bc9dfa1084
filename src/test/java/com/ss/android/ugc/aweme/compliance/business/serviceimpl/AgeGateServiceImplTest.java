package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.layout.AgeGateParams;

import com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService;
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service.getAgeGateActivityClass())
                .putExtra("age_gate_params", new AgeGateParams());
        FragmentActivity activity = (FragmentActivity) Robolectric
                .buildActivity((Class<Activity>) service.getAgeGateActivityClass(), intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.adv));

        service.dismiss();
        assertTrue(activity.isFinishing());
    }
}
