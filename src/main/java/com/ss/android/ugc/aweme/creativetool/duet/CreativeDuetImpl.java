/*
 * Implements the duet entry points: it supplies the record-duet fragment, connects tip views to
 * duet state and layout changes, and fetches a duet layout for a given video size. tipsParent
 * observes state from the RiggerVm store and from a DuetViewModel resolved for the given owner, so
 * the owner must be a Fragment or an ActivityHost. downloadDuetLayoutIfNeeded hands back a task at
 * once. It completes that task either straight away with the default effect or later through
 * DuetLayoutLoader.
 */
package com.ss.android.ugc.aweme.creativetool.duet;

import common.ActivityHost;
import common.AuthKeyTask;
import common.ClassFragmentFactory;
import common.CreativeDuet;
import common.CreativeDuetCompanion;
import common.DuetEffectProvider;
import common.DuetEffectUtils;
import common.DuetItemConverter;
import common.DuetLayoutLoader;
import common.DuetLayoutObserver;
import common.DuetStateObserver;
import common.DuetViewModel;
import common.FragmentProvider;
import common.FragmentViewModelLocator;
import androidx.lifecycle.LifecycleOwner;
import common.RecordDuetFragment;
import common.RiggerLog;
import common.RiggerVm;
import common.RiggerVmStore;
import common.ScopeLevel;
import common.TaskCompletion;
import common.UnknownScopeException;
import common.ViewModelProviders;
import androidx.lifecycle.ViewModel;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.bpea.transmit.delegate.DelegateHandler;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public final class CreativeDuetImpl implements CreativeDuet {
    public static final CreativeDuetCompanion Companion = new CreativeDuetCompanion((byte)0);

    /**
     * Takes the entry at index 0 of the provider's default effect list; this is also the fallback
     * result of downloadDuetLayoutIfNeeded.
     */
    public final Effect getDefaultDuetEffect() {
        return DuetEffectUtils.getEffect(DuetEffectProvider.getDefaultEffects(), 0);
    }

    @Override
    public final FragmentProvider<? extends Fragment> provideRecordDuetFragment() {
        return new ClassFragmentFactory(RecordDuetFragment.class);
    }

    @Override
    public final void tipsParent(LifecycleOwner owner, ViewGroup parent) {
        try {
            // Both observers are registered with owner, so they follow its lifecycle; the handler
            // given to the state observer is built on the main looper.
            DelegateHandler handler = new DelegateHandler(Looper.getMainLooper());
            RiggerVmStore.of(owner).getDuetState().observe(owner, new DuetStateObserver(parent, handler));
            ViewModel viewModel;
            if (owner instanceof Fragment) {
                Fragment fragment = (Fragment) owner;
                // The level is fixed at Page, so the switch below takes the Page branch through
                // FragmentViewModelLocator. In the other branches, Shared needs the fragment
                // attached to an activity and Privacy scopes the view model to the fragment
                // itself.
                ScopeLevel level = ScopeLevel.Page;
                RiggerLog.INSTANCE.log("RiggerVM",
                        "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                        + (String) null + ", vm: " + DuetViewModel.class.getName());
                switch (level) {
                    case Shared:
                        if (fragment.getActivity() == null) {
                            throw new IllegalStateException("Fragment is not attached to activity");
                        }
                        viewModel = ViewModelProviders.of(fragment.getActivity(), null).get(DuetViewModel.class);
                        break;
                    case Privacy:
                        viewModel = ViewModelProviders.of(fragment, null).get(DuetViewModel.class);
                        break;
                    case Page:
                        viewModel = FragmentViewModelLocator.obtain(fragment, new ClassFragmentFactory(DuetViewModel.class), null);
                        break;
                    default:
                        throw new UnknownScopeException();
                }
            } else {
                // Any owner that is neither a Fragment nor an ActivityHost stops here, and the
                // checked IllegalAccessException reaches the caller through sneakyThrow without a
                // throws clause.
                if (!(owner instanceof ActivityHost)) {
                    throw new IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity");
                }
                viewModel = ViewModelProviders.of((ActivityHost) owner, null).get(DuetViewModel.class);
            }
            ((DuetViewModel) viewModel).duetLayout.observe(owner, new DuetLayoutObserver(parent));
        } catch (Throwable throwable) {
            // sneakyThrow returns RuntimeException only so this line can be written as a throw. It
            // never returns, and the original throwable propagates, not a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final AuthKeyTask<DuetItemModel> downloadDuetLayoutIfNeeded(LifecycleOwner owner, int videoWidth, int videoHeight, DuetItemModel item) {
        final TaskCompletion<DuetItemModel> completion = new TaskCompletion();
        // Both dimensions must be positive for a layout to load. For example, a 0 by 1080 size
        // skips loading and completes at once with the default duet effect converted to a
        // DuetItemModel.
        if (videoWidth > 0 && videoHeight > 0) {
            RiggerVm vm = RiggerVmStore.of(owner);
            // DuetLayoutLoader receives the completion along with the sizes and view model, so
            // completing the task is left to it.
            vm.getLayouts(false).load(new DuetLayoutLoader(this, item, videoWidth, videoHeight, vm, completion));
        } else {
            completion.complete(DuetItemConverter.toDuetItem(this.getDefaultDuetEffect()));
        }

        // On the loading path the task may not be finished when it is returned, so callers must
        // wait on it rather than read a result at once.
        return completion.task;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
