/*
 * Launches PNSAgeGateActivityWithPnsFragment with an AgeGateParams extra. It checks that the
 * activity hosts a PNSAgeGateContainerFragment in its container and passes that very params object
 * on as the fragment's argument.
 */
package com.ss.android.ugc.aweme.pns.agegate.ui.view;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.layout.AgeGateParams;

import com.tiktok.lite.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PNSAgeGateActivityWithPnsFragmentTest {
    @Test
    public void theIntentExtrasBecomeTheAgeGateFragmentsArguments() {
        AgeGateParams params = new AgeGateParams();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PNSAgeGateActivityWithPnsFragment.class)
                .putExtra("age_gate_params", params);
        PNSAgeGateActivityWithPnsFragment activity =
                Robolectric.buildActivity(PNSAgeGateActivityWithPnsFragment.class, intent).setup().get();
        // The fragment is found by the id of the container the activity puts it in.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.aa2);
        assertTrue(fragment instanceof PNSAgeGateContainerFragment);
        // assertSame requires the identical instance, not an equal copy of the params.
        assertSame(params, fragment.getArguments().getSerializable("age_gate_params"));
    }
}
