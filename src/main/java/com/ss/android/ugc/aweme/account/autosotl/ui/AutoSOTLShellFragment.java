/*
 * Container fragment for one journey flow node: it inflates a shell layout, adds the login child
 * fragment once, and listens on its child fragment manager for fallback, success and failed
 * results.
 */
package com.ss.android.ugc.aweme.account.autosotl.ui;

import X.FlowNode;
import X.OnFailedResult;
import X.OnFallbackResult;
import X.OnSuccessResult;
import X.ViewInflater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ss.android.ugc.aweme.journey.flow.ui.NUJNodeBaseFragment;
import com.tiktok.lite.go.R;

public final class AutoSOTLShellFragment extends NUJNodeBaseFragment {
    public FlowNode flowNode;
    public String entryPoint = "launch";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, R.layout.pb, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The tag check keeps a single child: after recreation the fragment manager restores the
        // existing one, and adding another would duplicate it.
        if (getChildFragmentManager().findFragmentByTag("AutoSOTLFragment") == null) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            AutoSOTLFragment fragment = new AutoSOTLFragment();
            // Entry point is copied from the shell to the child before it is added.
            fragment.entryPoint = entryPoint;
            beginTransaction.add(R.id.anr, fragment, "AutoSOTLFragment");
            beginTransaction.commit();
        }
        // Listeners are bound to the view lifecycle, so they are removed when the view is
        // destroyed and registered again on each view creation.
        getChildFragmentManager().setFragmentResultListener("auto_sotl_fallback", getViewLifecycleOwner(), new OnFallbackResult(this));
        getChildFragmentManager().setFragmentResultListener("auto_sotl_success", getViewLifecycleOwner(), new OnSuccessResult(this));
        getChildFragmentManager().setFragmentResultListener("auto_sotl_failed", getViewLifecycleOwner(), new OnFailedResult(this));
    }
}
