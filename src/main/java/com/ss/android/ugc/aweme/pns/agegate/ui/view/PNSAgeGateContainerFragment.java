/*
 * Inflates pns_age_gate_container and, on the first view creation only, reads AgeGateParams from
 * the arguments. It looks up a RegistrationFragmentFactory by params.scene and puts the page that
 * factory creates into pns_age_gate_page.
 */
package com.ss.android.ugc.aweme.pns.agegate.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.layout.AgeGateFragmentRegistry;
import app.layout.AgeGateParams;
import app.layout.RegistrationFragmentFactory;

import com.tiktok.lite.go.R;

/**
 * Hosts one age-gate flow. Its arguments carry the AgeGateParams under "age_gate_params"; the page
 * is the one its opener registered for params.scene, added as the child "age_gate_fragment_tag".
 */
public final class PNSAgeGateContainerFragment extends Fragment {

    public PNSAgeGateContainerFragment() {
        // Handing the layout id to the Fragment constructor makes Fragment inflate it, so no
        // onCreateView override is needed.
        super(R.layout.pns_age_gate_container);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // After recreation the child fragment manager restores the page itself.
        if (bundle != null || getChildFragmentManager().findFragmentByTag("age_gate_fragment_tag") != null) {
            return;
        }
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both give null params, and null params give a null
        // factory, so each ends at the return below.
        AgeGateParams params = arguments != null ? (AgeGateParams) arguments.getSerializable("age_gate_params") : null;
        RegistrationFragmentFactory factory = params != null ? AgeGateFragmentRegistry.entries.get(params.scene) : null;
        // Without a registered page the gate stays empty: nothing here completes it.
        if (factory == null) {
            return;
        }
        // commitNow applies the replace at once, so the tagged child already exists when this
        // method returns and a later call finds it and skips.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.pns_age_gate_page, factory.create(), "age_gate_fragment_tag")
                .commitNow();
    }
}
