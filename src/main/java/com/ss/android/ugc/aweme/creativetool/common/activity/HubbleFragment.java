/*
 * Fragment host typed by two BaseState types that binds a HubbleViewModel at page scope on top of
 * CreationFragment; the constructor only passes the layout id up.
 */
package com.ss.android.ugc.aweme.creativetool.common.activity;

import X.BaseState;
import X.BaseViewModel;
import X.ClassKeyResolver;
import X.HubbleHost;
import X.IllegalEngineException;
import X.RiggerLogger;
import X.ScopeType;
import X.ViewModelBinder;
import X.ViewModelScope;

import com.bytedance.android.hubble.HubbleViewModel;

public class HubbleFragment<A extends BaseState, O extends BaseState>
        extends CreationFragment
        implements HubbleHost<A, O> {

    public HubbleFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final HubbleViewModel bindPageViewModel() {
        // The scope is fixed to Page, so only the Page case of the switch runs here.
        ScopeType scope = ScopeType.Page;
        RiggerLogger.INSTANCE.debug("RiggerViewModelExt_RiggerVM",
                "bind ViewModel to Fragment, tag: " + this.mTag + ", level: " + scope + ", alias: null, vm: " + HubbleViewModel.class.getName());
        BaseViewModel model;
        // Shared takes the model from the activity's scope and throws IllegalStateException when
        // there is no activity, Privacy takes it from this fragment's scope, and any other value
        // throws IllegalEngineException.
        switch (scope) {
            case Shared:
                if (getActivity() == null) {
                    throw new IllegalStateException("");
                }
                model = ViewModelScope.of(this.requireActivity()).get(HubbleViewModel.class);
                break;
            case Privacy:
                model = ViewModelScope.of(this).get(HubbleViewModel.class);
                break;
            case Page:
                Class vmClass = HubbleViewModel.class;
                // Binds with a key resolved from the model class and a null alias, matching the
                // alias shown in the log above.
                model = ViewModelBinder.bind(this, ClassKeyResolver.resolve(vmClass), null);
                break;
            default:
                throw new IllegalEngineException();
        }

        return (HubbleViewModel) model;
    }
}
