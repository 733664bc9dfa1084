/*
 * Gates and starts the automatic token-based login flow. isAvailable combines a feature gate, an
 * exclusion check, the age-gate state, token availability and the logged-out state. start and
 * createFragment each call AutoSotlPrerequisites.prepare first. start attaches a view model to the
 * host activity and, unless the activity is past STARTED, gives it a TokenState and registers the
 * shared token. createFragment records that the UI was shown and returns the shell fragment
 * carrying its flow node and entry point.
 */
package com.ss.android.ugc.aweme.account.autosotl;

import X.AutoSotlConditions;
import X.AutoSotlExclusion;
import X.AutoSotlGate;
import X.AutoSotlPrerequisites;
import X.FlowNode;
import X.LoginStateHolder;
import X.Logger;
import X.SharedToken;
import X.SharedTokenHolder;
import X.TokenRegistry;
import X.TokenState;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ss.android.ugc.aweme.account.autosotl.ui.AutoSOTLShellFragment;
import com.ss.android.ugc.aweme.account.autosotl.viewmodel.AutoSOTLViewModel;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.account_api.IAutoSOTLService;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoSOTLService implements IAutoSOTLService {
    /**
     * Becomes true the first time createFragment runs and is never cleared in this class.
     */
    public final AtomicBoolean hasShownFragment = new AtomicBoolean(false);

    @Override
    public final boolean isAvailable() {
        // Returns true only when the gate is on, the user is not excluded, not held at the age
        // gate, a token is available and nobody is logged in; any failed check yields false.
        if (AutoSotlGate.isEnabled() && !AutoSotlExclusion.isExcluded()) {
            // Login is blocked while the user is held at the age gate.
            IAccountService loginStateHolder = LoginStateHolder.instance;
            if (!loginStateHolder.isUnderAgeGate() && AutoSotlConditions.isTokenAvailable()) {
                return !loginStateHolder.isLogin();
            }
        }
        return false;
    }

    @Override
    public final void start(FragmentActivity hostActivity) {
        // Returns silently when the flow is unavailable, so no view model state or token
        // registration happens.
        if (!isAvailable()) {
            return;
        }
        AutoSotlPrerequisites.prepare();
        final ViewModelProvider.NewInstanceFactory viewModelStoreHolder = new ViewModelProvider.NewInstanceFactory();
        // The activity-scoped provider returns one view model instance per activity and class, so
        // later lookups on this activity see the tokenState set below.
        AutoSOTLViewModel autoSOTLViewModel = new ViewModelProvider(hostActivity, viewModelStoreHolder).get(AutoSOTLViewModel.class);
        autoSOTLViewModel.getClass();
        // Lifecycle states order DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so only a
        // RESUMED activity fails this test; it skips token setup and just logs a warning.
        if (hostActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) <= 0) {
            new WeakReference<>(hostActivity);
            autoSOTLViewModel.tokenState = new TokenState(hostActivity);
            SharedToken sharedToken = SharedTokenHolder.instance;
            // Lazily creates the process-wide shared token with an empty argument on first use and
            // caches it in the holder, so later starts reuse it.
            if (sharedToken == null) {
                sharedToken = new SharedToken("");
                SharedTokenHolder.instance = sharedToken;
            }
            TokenRegistry.register(sharedToken);
            return;
        }
        Logger.w("AutoSOTLViewModel", "OneTapLoginTokenApi init skipped, lifecycle.currentState > STARTED");
    }

    @Override
    public final AutoSOTLShellFragment createFragment(FlowNode flowNode, String entryPoint) {
        this.hasShownFragment.set(true);
        AutoSotlPrerequisites.prepare();
        // Flow node and entry point are assigned as plain fields; the shell fragment later passes
        // the entry point on to its child.
        AutoSOTLShellFragment fragment = new AutoSOTLShellFragment();
        fragment.flowNode = flowNode;
        fragment.entryPoint = entryPoint;
        return fragment;
    }
}
