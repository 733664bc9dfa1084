/*
 * Exposes prop effect features to the creative tool: fragment factories for the prop and
 * reverse-camera screens, and LiveData views over a PropRepository tied to a LifecycleOwner. Most
 * methods obtain the repository through optRepository, which turns lookup failures into a logged
 * null so the call does nothing. firstEffectIcon instead looks the repository up directly and lets
 * failures propagate. Observers are registered with the caller's LifecycleOwner, so their lifetime
 * follows it. fetchEffects turns the effect platform's callback into an AuthKeyTask.
 */
package com.ss.android.ugc.aweme.creativetool.prop;

import X.ActivityHost;
import X.AuthKeyTask;
import X.BackgroundExecutor;
import X.ClassFragmentFactory;
import X.CreativeProp;
import X.CreativePropCompanion;
import X.CurrentEffectObserver;
import X.EffectIconMergeObserver;
import X.EffectListObserver;
import X.EffectPanelObserver;
import X.EffectPlatformHolder;
import X.FetchEffectsCallback;
import X.FetchEffectsRequest;
import X.FirstEffectIconTask;
import X.FragmentProvider;
import androidx.lifecycle.LifecycleOwner;
import X.MediatorData;
import X.MutableData;
import X.PageViewModels;
import X.PropExperiment;
import X.PropFragment;
import X.PropRepository;
import X.PropRepositoryProvider;
import X.PropTipsObserver;
import X.PropTipsViewModel;
import X.ReverseCameraFragment;
import X.RiggerLog;
import X.ScopeLevel;
import X.TaskSource;
import X.TipsParentObserver;
import X.UnknownScopeException;
import X.UploadLogger;
import X.ViewModelProviders;
import androidx.lifecycle.ViewModel;

import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public final class CreativePropImpl implements CreativeProp {
    public static final CreativePropCompanion Companion = new CreativePropCompanion((byte) 0);

    @Override
    public final FragmentProvider<? extends Fragment> providePropFragment() {
        return new ClassFragmentFactory(PropFragment.class);
    }

    @Override
    public final FragmentProvider<? extends Fragment> provideReverseCameraFragment() {
        return new ClassFragmentFactory(ReverseCameraFragment.class);
    }

    /**
     * Returns null instead of throwing when the repository cannot be resolved for this owner,
     * after uploading the stack trace.
     */
    private final PropRepository optRepository(LifecycleOwner lifecycleOwner) {
        try {
            return PropRepositoryProvider.get(lifecycleOwner);
        } catch (Exception e) {
            UploadLogger.error("CreativeProp, get repo failed, e: " + Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public final void clearCurrentEffect(LifecycleOwner lifecycleOwner) {
        PropRepository optRepository = optRepository(lifecycleOwner);
        if (optRepository != null) {
            // Calls select with null and empty arguments in place of a real effect.
            optRepository.select(null, "", "", null, null, false);
        }
    }

    @Override
    public final LiveData<Pair<PropItemModel, CreateAnchorInfo>> currentEffect(LifecycleOwner lifecycleOwner) {
        // Returned even when the repository or its current-effect LiveData is missing, in which
        // case nothing ever sets it; otherwise it is handed to a CurrentEffectObserver bound to
        // the owner.
        MutableData result = new MutableData<>();
        PropRepository optRepository = optRepository(lifecycleOwner);
        if (optRepository != null) {
            LiveData<Pair<PropItemModel, CreateAnchorInfo>> currentEffect = optRepository.getCurrentEffect();
            if (currentEffect != null) {
                currentEffect.observe(lifecycleOwner, new CurrentEffectObserver(result));
            }
        }
        return result;
    }

    @Override
    public final AuthKeyTask<String> fetchEffects(String propId) {
        // Returned to the caller right away, and its outcome depends on FetchEffectsCallback. The
        // request carries a single-element list holding propId.
        TaskSource taskCompletionSource = new TaskSource<>();
        EffectPlatformHolder.INSTANCE.get().fetch(new FetchEffectsRequest(Collections.singletonList(propId), null, false, new FetchEffectsCallback(taskCompletionSource)));
        return taskCompletionSource.task;
    }

    @Override
    public final LiveData<Pair<String, Boolean>> firstEffectIcon(LifecycleOwner lifecycleOwner) {
        MutableData iconData = new MutableData<>();
        PropRepository repository = PropRepositoryProvider.get(lifecycleOwner);
        // With the experiment on, icon data is handed to a background task while the panel effects
        // are observed separately. Otherwise the full effect list is loaded and observed, with
        // iconData given to that observer.
        if (PropExperiment.isEnabled()) {
            BackgroundExecutor.INSTANCE.execute(new FirstEffectIconTask(iconData, lifecycleOwner, repository));
            repository.panelEffects().observe(lifecycleOwner, new EffectPanelObserver(lifecycleOwner, repository));
        } else {
            LiveData<List<PropItemModel>> effects = repository.loadEffects(true, null);
            effects.observe(lifecycleOwner, new EffectListObserver(repository, iconData, lifecycleOwner));
        }
        // The mediator re-runs one shared merger whenever either the current effect or the icon
        // data changes, so the returned value reflects both.
        MediatorData mediator = new MediatorData();
        EffectIconMergeObserver merger = new EffectIconMergeObserver(mediator, repository, iconData);
        mediator.addSource(repository.getCurrentEffect(), merger);
        mediator.addSource(iconData, merger);
        return mediator;
    }

    @Override
    public final void tipsParent(LifecycleOwner lifecycleOwner, ViewGroup parent) {
        try {
            // Built on the main looper and passed to the tips observer, so anything it posts runs
            // on the main thread.
            HandlerDelegate handler = new HandlerDelegate(Looper.getMainLooper());
            PropRepository optRepository = optRepository(lifecycleOwner);
            if (optRepository != null) {
                LiveData currentEffect = optRepository.getCurrentEffect();
                if (currentEffect != null) {
                    currentEffect.observe(lifecycleOwner, new PropTipsObserver(parent, handler));
                }
            }
            ViewModel viewModel;
            // The tips view model is resolved by owner type: fragments use the scope in level,
            // activity hosts use ViewModelProviders, and any other owner throws
            // IllegalAccessException.
            if (lifecycleOwner instanceof Fragment) {
                Fragment fragment = (Fragment) lifecycleOwner;
                ScopeLevel level = ScopeLevel.Page;
                RiggerLog.INSTANCE.debug("RiggerVM",
                        "bind ViewModel to Fragment, tag: " + fragment.mTag + ", level: " + level + ", alias: "
                        + (String) null + ", vm: " + PropTipsViewModel.class.getName());
                switch (level) {
                    case Shared:
                        if (fragment.getActivity() == null) {
                            throw new IllegalStateException("Fragment is not attached to activity");
                        }
                        viewModel = ViewModelProviders.of(fragment.getActivity(), null).get(PropTipsViewModel.class);
                        break;
                    case Privacy:
                        viewModel = ViewModelProviders.of(fragment, null).get(PropTipsViewModel.class);
                        break;
                    case Page:
                        viewModel = PageViewModels.get(fragment, new ClassFragmentFactory(PropTipsViewModel.class), null);
                        break;
                    default:
                        throw new UnknownScopeException();
                }
            } else {
                if (!(lifecycleOwner instanceof ActivityHost)) {
                    throw new IllegalAccessException("LifecycleOwner must be Fragment or FragmentActivity");
                }
                viewModel = ViewModelProviders.of((ActivityHost) lifecycleOwner, null).get(PropTipsViewModel.class);
            }
            ((PropTipsViewModel) viewModel).tipsState.observe(lifecycleOwner, new TipsParentObserver(parent));
        } catch (Throwable t) {
            // Any failure, including the checked IllegalAccessException, leaves unchanged through
            // rethrow. The throw keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(t);
        }
    }

    @Override
    public final void reuse(LifecycleOwner lifecycleOwner, String id, String from) {
        PropRepository optRepository = optRepository(lifecycleOwner);
        if (optRepository != null) {
            // Forwards id and from unchanged, and is skipped silently when the repository cannot
            // be resolved.
            optRepository.reuse(id, from);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
