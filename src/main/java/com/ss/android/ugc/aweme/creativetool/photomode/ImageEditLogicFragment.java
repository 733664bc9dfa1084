/*
 * Builds the photo-mode image edit page after its activity exists: it finds the preview,
 * container, back and action views, wires their clicks, registers activity hooks with the edit
 * state tracker, and attaches LiveData observers to lazily built view models for screen layout,
 * bundle downloads, edit events and toolbar state. Shared-scope view models may be shared beyond
 * this page, and page-scope ones are per page. If the edit context is not ready, setup returns
 * early and posts a delayed callback instead. Teardown is split: onDestroyView dismisses the
 * loading dialog and removes the back-button callback, and onDestroy removes the idle handler
 * added at the end of setup.
 */
package com.ss.android.ugc.aweme.creativetool.photomode;

import X.FeatureGate;
import X.LiveDataLike;
import X.FragmentNavigator;
import X.ScopeType;
import X.FragmentActivity2;
import X.Dialog2;
import X.EditLogicVm;
import X.TrackInfo;
import X.PageType;
import X.ActivityHookRegistry;
import X.PrefCheck;
import X.Monitor;
import X.DeviceHelper;
import X.EventLogger;
import X.Logger2;
import X.ConfigFlags;
import X.DownloadManager2;
import X.MonitorEvent;
import X.EditStateTracker;
import X.ActivityBinder;
import X.TaskBinder;
import X.ClickListener2;
import X.ParamBuilder;
import X.IntLambda;
import X.MediaActionListener;
import X.LazyFactoryLambda;
import X.PostDelayer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import Y.ActionClickListener;
import Y.RemoveCallbackRunnable;
import Y.ObserverAdapter;
import Y.EditObserverWithModel;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.icon.TuxIconView;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.plugin.BundleDownloadVM;
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.music.EditMusicViewModel;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.tiktok.lite.go.R;

import kotlin.Unit;

import prompt.PromptManager;

public final class ImageEditLogicFragment extends CreationFragment {
   public ViewGroup bottomContainer;
   public ViewGroup topContainer;
   public ViewGroup middleContainer;
   public View backButton;
   public View draftHint;
   public TextView actionText;
   public FrameLayout previewFrame;
   /**
    * Dismissed if non-null and then cleared in onDestroyView, so no dialog reference outlives the
    * view.
    */
   public Dialog2 loadingDialog;
   /**
    * Removed from the back button's pending callbacks in onDestroyView, then cleared.
    */
   public RemoveCallbackRunnable removeCallback;
   public final Lazy screenAdapterLazy;
   public final Lazy sharedVmLazy;
   public final Lazy editVmLazy;
   public final Lazy previewVmLazy;
   public final Lazy pageLazyA;
   public final Lazy toolbarVmLazy;
   public final Lazy pageLazyB;
   public final Lazy bundleDownloadLazy;
   public final Lazy editMusicLazy;
   public final Lazy pageLazyC;
   public final Lazy pageLazyD;
   public final Lazy pageLazyE;
   public final Lazy modeLazyA;
   public final Lazy modeLazyB;
   public final Lazy editLogicLazy;
   public final Lazy modeLazyC;
   /**
    * Lazy caches its value, so onDestroy gets the same IdleHandler instance that onActivityCreated
    * added, which removeIdleHandler needs to find it.
    */
   public final Lazy idleHandlerLazy;
   public final Lazy pageLazyF;
   public final IntLambda intLambda;

   /**
    * Every Lazy here is resolved only on its first getValue call. Shared-scope values may be
    * shared beyond this page, while page-scope values are per page.
    */
   public ImageEditLogicFragment() {
      super(R.layout.x6);
      ScopeType sharedScope = ScopeType.Shared;
      this.screenAdapterLazy = LazyKt.lazy(new LazyFactoryLambda(this, sharedScope, 130));
      this.sharedVmLazy = LazyKt.lazy(new LazyFactoryLambda(this, sharedScope, 131));
      ScopeType pageScope = ScopeType.Page;
      this.editVmLazy = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 124));
      this.previewVmLazy = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 128));
      this.pageLazyA = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 129));
      this.toolbarVmLazy = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 120));
      this.pageLazyB = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 121));
      this.bundleDownloadLazy = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 122));
      this.editMusicLazy = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 123));
      this.pageLazyC = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 125));
      this.pageLazyD = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 126));
      this.pageLazyE = LazyKt.lazy(new LazyFactoryLambda(this, pageScope, 127));
      // NONE skips synchronization, so the two lazies below must be read from a single thread; the
      // plain LazyKt.lazy calls after them use Kotlin's default synchronized mode.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      this.modeLazyA = LazyFactory.createWithMode(mode, ParamBuilder.getParam(191));
      this.modeLazyB = LazyFactory.createWithMode(mode, new IntLambda(this, 145));
      this.editLogicLazy = LazyKt.lazy(new IntLambda(this, 143));
      this.modeLazyC = LazyKt.lazy(new IntLambda(this, 148));
      this.idleHandlerLazy = LazyKt.lazy(new IntLambda(this, 147));
      this.pageLazyF = LazyKt.lazy(new IntLambda(this, 142));
      this.intLambda = new IntLambda(this, 144);
   }

   @Override
   public final PageType getTracker() {
      // Fixed page type, returned whether or not the edit context is ready.
      return PageType.ImageEdit;
   }

   @Override
   public final TrackInfo getPageInfo() {
      // Returns null while the edit context is not ready, which guards the editContext dereference
      // below; callers must accept a null page info.
      if (!this.editViewModel().checkContextReady(this)) {
         return null;
      }
      CreativeInfo info = this.editViewModel().editContext.creativeInfo;
      return new TrackInfo("video_image_edit_page", info);
   }

   public final EditLogicVm editLogicVm() {
      // The first call builds the EditLogicVm through the lazy, and later calls get the cached
      // instance.
      return (EditLogicVm) this.editLogicLazy.getValue();
   }

   public final EditViewModel editViewModel() {
      return (EditViewModel) this.editVmLazy.getValue();
   }

   public final EditPreviewViewModel previewViewModel() {
      return (EditPreviewViewModel) this.previewVmLazy.getValue();
   }

   @Override
   public final void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      // Must come before any view or context access, because the steps below read
      // editContext.creativeInfo and the edit view model's state.
      if (!this.editViewModel().checkContextReady(this)) {
         Logger2.warn("ImageEditLogic", "edit context not initialized");
         // Retry shortly, the edit context is not set up yet
         PostDelayer.post(300L, new IntLambda(this, 146));
         return;
      }
      this.rootView.setContentDescription("Creative image edit fragment");
      this.previewFrame = (FrameLayout) this.rootView.findViewById(R.id.cl3);
      this.middleContainer = (ViewGroup) this.rootView.findViewById(R.id.d1y);
      this.bottomContainer = (ViewGroup) this.rootView.findViewById(R.id.cjx);
      this.topContainer = (ViewGroup) this.rootView.findViewById(R.id.cdb);
      View back = this.rootView.findViewById(R.id.brc);
      this.backButton = back;
      // The label is only set when the back view is a TuxIconView; any other view type keeps no
      // label.
      if (back instanceof TuxIconView) {
         ((TuxIconView) back).setLabel("Creative back");
      }

      this.backButton.setOnClickListener(new ClickListener2(this, 40, 42));
      this.draftHint = this.rootView.findViewById(R.id.d7h);
      this.actionText = (TextView) this.rootView.findViewById(R.id.d8g);
      this.actionText.setOnClickListener(new ActionClickListener(this, 197));
      boolean isFromDraft = this.editViewModel().editContext.creativeInfo.isFromDraft;
      int index = 0;
      // The hint needs a draft, a capable device, and either the feature gate off or story mode.
      // For example, a draft on a capable device with the gate on and not in story mode leaves the
      // hint at its layout visibility. Visibility 0 is View.VISIBLE.
      if (isFromDraft && DeviceHelper.isCapable() && (!FeatureGate.isEnabled() || this.editViewModel().isStoryMode())) {
         this.draftHint.setVisibility(0);
      }

      EventLogger.logEvent(this.editViewModel().logEvent, Unit.INSTANCE);
      // Same gate-on, non-story condition as the observer choice below; here the root's top
      // padding is set to 0 and the other paddings are kept.
      if (FeatureGate.isEnabled() && !this.editViewModel().isStoryMode()) {
         View root = this.rootView;
         root.setPadding(root.getPaddingLeft(), 0, root.getPaddingRight(), root.getPaddingBottom());
      }

      if (!PrefCheck.check()) {
         ConfigFlags.setEnabled(true);
      }

      // getActivity() can be null when the fragment is detached, and the two hook binders are only
      // registered when an activity exists.
      FragmentActivity2 activity = this.getActivity();
      if (activity != null) {
         ActivityHookRegistry registry = EditStateTracker.registry;
         registry.add(new ActivityBinder(activity));
         registry.add(new TaskBinder(activity));
      }

      // The edit logic view model is initialized before the navigator attach, before the optional
      // setActive call and before its owner is used for the download-state observer.
      this.editLogicVm().init();
      FragmentNavigator.attach(this, null, new MediaActionListener(this, 361));
      FragmentNavigator.get(this).setResultListener(new MediaActionListener(this, 363));
      // setActive(true) needs both config flags to be set; either one false leaves the view model
      // inactive.
      if (ConfigFlags.enabledA && ConfigFlags.enabledB) {
         this.editLogicVm().setActive(true);
      }

      ScreenAdapterViewModel screenAdapter = (ScreenAdapterViewModel) this.screenAdapterLazy.getValue();
      // Exactly one pair of screen-adapter observers is attached: orientation and screen when the
      // gate is on outside story mode, otherwise visibility and state.
      if (FeatureGate.isEnabled() && !this.editViewModel().isStoryMode()) {
         // These two observers follow the view lifecycle, as do the else branch and the download
         // and toolbar observers below.
         screenAdapter.orientationLive.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 389));
         screenAdapter.screenLive.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 391));
      } else {
         screenAdapter.visibleLive.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 393));
         screenAdapter.stateLive.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 395));
      }

      ((BundleDownloadVM) this.bundleDownloadLazy.getValue()).downloadingState.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 371));
      EditViewModel model = this.editViewModel();
      model.pageEvent.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 372));
      model.replaceEvent.observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 373));
      model.stateEvent.observe(this.getViewLifecycleOwner(), new EditObserverWithModel(model, this, 15));
      LiveDataLike[] toolbarStates = new LiveDataLike[]{((ToolbarViewModel) this.toolbarVmLazy.getValue()).tabIndex, ((ToolbarViewModel) this.toolbarVmLazy.getValue()).toolIndex};
      // Reuses index, which starts at 0 from above. Pass 0 observes tabIndex and pass 1 observes
      // toolIndex, and the loop stops when index reaches 2.
      do {
         toolbarStates[index].observe(this.getViewLifecycleOwner(), new ObserverAdapter(this, 374));
      } while (++index < 2);

      EditLogicVm logicVm = this.editLogicVm();
      // Unlike the observers above, this one is bound to the EditLogicVm's owner rather than the
      // view lifecycle, so its lifetime follows that owner.
      DownloadManager2.state.observe(logicVm.owner, new ObserverAdapter(logicVm, 21));
      Monitor.instance().report(MonitorEvent.event);
      MusicSegmentInfo musicSegment = this.previewViewModel().previewInfo.musicSegment;
      // Music is preloaded only when a segment exists and the session is either not from a draft
      // or a draft re-record. For example, a plain draft with a music segment skips this, while a
      // re-recorded draft sets it.
      if (musicSegment != null && (!this.editViewModel().editContext.creativeInfo.isFromDraft || this.editViewModel().editContext.creativeInfo.fromDraftReRecord)) {
         EditMusicViewModel musicViewModel = (EditMusicViewModel) this.editMusicLazy.getValue();
         AVMusic music = musicSegment.music;
         musicViewModel.musicState.setMusic(music);
      }

      // Added last and paired with the removal in onDestroy, not onDestroyView.
      Looper.myQueue().addIdleHandler((MessageQueue.IdleHandler) this.idleHandlerLazy.getValue());
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // If setup returned early, this call first creates the handler; removing a handler that was
      // never added leaves the queue unchanged.
      Looper.myQueue().removeIdleHandler((MessageQueue.IdleHandler) this.idleHandlerLazy.getValue());
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      Dialog2 dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      this.loadingDialog = null;
      RemoveCallbackRunnable callback = this.removeCallback;
      if (callback != null) {
         // Clears any pending run of the callback on the back button so it cannot fire after the
         // view is gone.
         HandlerHook.viewRemoveCallbacks(this.backButton, callback);
      }

      this.removeCallback = null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The prompt observer is attached only while the user-visible hint is set, the prompt
      // manager is enabled and the edit context is ready.
      if (this.mUserVisibleHint && PromptManager.instance().isEnabled() && this.editViewModel().checkContextReady(this)) {
         // Runs on every resume that passes the checks. It passes the activity, a string resource,
         // and the shoot way, entry source and creation id from the edit context.
         this.getLifecycle().addObserver(PromptManager.instance().createObserver(this.requireActivity(), R.string.c0z, this.editViewModel().editContext.trackParams.shootWay, this.editViewModel().editContext.trackParams.enterFrom, this.editViewModel().editContext.creativeInfo.creationId));
      }
   }
}
