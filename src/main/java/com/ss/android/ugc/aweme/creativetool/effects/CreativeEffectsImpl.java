/*
 * Exposes the effects panel to other screens: it supplies the effects fragment and reads or drives
 * the selection held by a CreativeEffectsVM. Each public call resolves that view model again for
 * the given owner, using the same scoping steps as the duet code. It then either reads
 * selectedEffects or posts a signal and updates the selection. The class keeps no state of its own
 * between calls.
 */
package com.ss.android.ugc.aweme.creativetool.effects;

import common.ActivityHost;
import common.ClassFragmentFactory;
import common.CreativeEffects;
import common.CreativeEffectsVM;
import common.EffectsFragment;
import common.EffectsPreloader;
import common.FragmentProvider;
import common.FragmentViewModelLocator;
import androidx.lifecycle.LifecycleOwner;
import common.RiggerLog;
import common.ScopeLevel;
import common.UnknownScopeException;
import common.ViewModelProviders;
import androidx.lifecycle.ViewModel;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

public final class CreativeEffectsImpl implements CreativeEffects {
    @Override
    public final FragmentProvider<? extends Fragment> provideEffectsFragment() {
        // Preloading starts before the factory is handed out, so it runs even if the fragment is
        // never created.
        EffectsPreloader.preload();
        return new ClassFragmentFactory(EffectsFragment.class);
    }

    /**
     * The owner must be a Fragment or an ActivityHost; anything else throws
     * IllegalAccessException, which is rethrown unchecked.
     */
    private final CreativeEffectsVM getCreativeEffectsVM(LifecycleOwner owner) {
        try {
            ViewModel viewModel;
            if (owner instanceof Fragment) {
                Fragment fragment = (Fragment) owner;
                // With the level fixed at Page, the Page branch runs and the view model comes from
                // FragmentViewModelLocator. The Shared branch would fail with
                // IllegalStateException for a fragment not attached to an activity.
                ScopeLevel level = ScopeLevel.Page;
                RiggerLog.INSTANCE.log("RiggerVM",
                        "bind ViewModel to Fragment, tag: " + fragment.LIILII + ", level: " + level + ", alias: "
                        + (String) null + ", vm: " + CreativeEffectsVM.class.getName());
                switch (level) {
                    case Shared:
                        if (fragment.getActivity() == null) {
                            throw new IllegalStateException("Fragment is not attached to activity");
                        }
                        viewModel = ViewModelProviders.of(fragment.getActivity(), null).get(CreativeEffectsVM.class);
                        break;
                    case Privacy:
                        viewModel = ViewModelProviders.of(fragment, null).get(CreativeEffectsVM.class);
                        break;
                    case Page:
                        viewModel = FragmentViewModelLocator.obtain(fragment, new ClassFragmentFactory(CreativeEffectsVM.class), null);
                        break;
                    default:
                        throw new UnknownScopeException();
                }
            } else {
                if (!(owner instanceof ActivityHost)) {
                    throw new IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity");
                }
                viewModel = ViewModelProviders.of((ActivityHost) owner, null).get(CreativeEffectsVM.class);
            }
            return (CreativeEffectsVM) viewModel;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final EffectsItem getSelectedEffects(LifecycleOwner owner) {
        // resetEffects leaves this field null, and restoreEffects replaces it with the item it was
        // given.
        return this.getCreativeEffectsVM(owner).selectedEffects;
    }

    @Override
    public final void resetEffects(LifecycleOwner owner) {
        CreativeEffectsVM vm = this.getCreativeEffectsVM(owner);
        // The reset signal is posted before the selection is cleared. restoreEffects keeps the
        // same order: it posts the item first and then stores it.
        vm.resetSignal.post(Unit.INSTANCE);
        vm.selectedEffects = null;
    }

    @Override
    public final void show(LifecycleOwner owner) {
        this.getCreativeEffectsVM(owner).showSignal.post(Unit.INSTANCE);
    }

    @Override
    public final void restoreEffects(LifecycleOwner owner, EffectsItem effects) {
        CreativeEffectsVM vm = this.getCreativeEffectsVM(owner);
        // A null effects argument is posted and stored as given, which leaves the selection empty
        // just as a reset does, but through the restore signal.
        vm.restoreSignal.post(effects);
        vm.selectedEffects = effects;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
