/*
 * A full-screen, swipeable preview of an album's images. onActivityCreated reads the
 * CommonPreviewConfig from the arguments and keeps its PublishContext and EditPreviewInfo. It
 * creates and prepares a PreviewEditor, then builds the pager, indicator, index label and optional
 * toolbars, and pushes ready synthesized images into the adapter. The lifecycle callbacks share
 * the editor and isPageVisible: visibility changes resume or pause the editor, and onDestroy
 * releases the editor, listeners and adapter. The album list read through previewInfo sets the
 * page count and the image paths, with a count of 1 whenever the list is unavailable.
 */
package com.ss.android.ugc.aweme.creativetool.publish.hubble.cover;

import X.AccountDeleteCallback;
import X.ActionRef;
import X.ConstraintSetEditor;
import X.CoverBarView;
import X.DimenResolver;
import X.DimensionUtils;
import X.EditorFactory;
import X.EditorResult;
import X.FeatureFlag2;
import X.FeatureGate;
import X.FrameListener;
import X.FrameListenerManager;
import X.ImagePreviewModel;
import X.ImagePreviewState;
import X.IndicatorView;
import kotlin.LazyKt;
import kotlin.Lazy;
import X.ListUtils;
import X.Logger2;
import X.MediaViewPager;
import X.ModeFlags;
import X.ObserverBinder;
import X.PageChangeListener;
import X.PathUtils;
import X.PreviewActionBar;
import X.PreviewEditor;
import X.PreviewEvents;
import X.PreviewFlags;
import X.PreviewPagerAdapter;
import X.ScreenMarginHelper;
import X.ScreenUtil;
import X.ServiceInstance;
import X.ViewUtils;
import Y.HideIndexRunnable;
import Y.IndexedClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageOriginInfo;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageSynthesisResult;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.tiktok.lite.go.R;

import java.util.Collection;
import java.util.List;

public final class ImagePreviewFragmentHubble extends HubbleFragment<ImagePreviewModel, ImagePreviewState> {
   /**
    * Reused for every debug refresh; updateDebugInfo clears it first so the text does not pile up.
    */
   public final StringBuilder debugBuilder = new StringBuilder();
   public EditPreviewInfo previewInfo;
   public PublishContext publishContext;
   public PreviewEditor editor;
   /**
    * Index of the page being shown, first taken from config.initialIndex and used to select the
    * indicator, the pager item and the debug entry.
    */
   public int position;
   public CoverBarView coverBar;
   public MediaViewPager viewPager;
   public PreviewPagerAdapter previewAdapter;
   public TextView indexText;
   public TextView debugInfoView;
   /**
    * Set true by onResume and by onHiddenChanged when shown, false on pause or hide; isPublishPage
    * reads it to decide whether to pop.
    */
   public boolean isPageVisible;
   public final Lazy ownerLazy;
   /**
    * Posted by updateIndexText to hide the index label; also removed in onDestroy so it cannot run
    * after teardown.
    */
   public final HideIndexRunnable hideIndexRunnable;
   public final Lazy frameListenerManager;
   public final Lazy pageChangeListener;

   public ImagePreviewFragmentHubble() {
      super(R.layout.xn);
      this.frameListenerManager = LazyKt.lazy(new ActionRef(this, 197));
      this.hideIndexRunnable = new HideIndexRunnable(this, 29);
      this.pageChangeListener = LazyKt.lazy(new ActionRef(this, 198));
      this.ownerLazy = LazyKt.lazy(new ActionRef(this, 199));
   }

   /**
    * Writes the current position and whether the image file for it exists, for example "position:
    * 2 \nisCoverFileExist: true \n". The file checked is the synthesized image if its path is
    * known, otherwise the original image. The value is "null" when neither path can be reached.
    */
   public final void updateDebugInfo() {
      this.debugBuilder.setLength(0);
      StringBuilder builder = this.debugBuilder;
      StringBuilder append = (new StringBuilder("position: ")).append(this.position).append(" \nisCoverFileExist: ");
      int index = this.position;
      EditPreviewInfo info = this.previewInfo;
      Boolean fileExists = null;
      ImageAlbumData albumData;
      List<ImageData> imageDataList;
      ImageData imageData;
      ImageSynthesisResult synthesisData;
      String path;
      // Any null link in this chain falls back to the original image. A position past the end of
      // the list counts as a null link.
      if (info == null || (albumData = info.imageAlbumData) == null
            || (imageDataList = albumData.imageDataList) == null || (imageData = index < imageDataList.size() ? imageDataList.get(index) : null) == null
            || (synthesisData = imageData.synthesisData) == null || (path = synthesisData.path) == null) {
         // No synthesized image yet, check the original image instead
         EditPreviewInfo fallbackInfo = this.previewInfo;
         // The same chain is walked again to reach the original-image path; any null link leaves
         // fileExists null.
         if (fallbackInfo != null) {
            ImageAlbumData fallbackAlbum = fallbackInfo.imageAlbumData;
            if (fallbackAlbum != null) {
               List<ImageData> fallbackList = fallbackAlbum.imageDataList;
               if (fallbackList != null) {
                  ImageData fallbackData = index < fallbackList.size() ? fallbackList.get(index) : null;
                  if (fallbackData != null) {
                     ImageOriginInfo originInfo = fallbackData.imageOriginInfo;
                     if (originInfo != null) {
                        path = originInfo.path;
                        if (path != null) {
                           fileExists = PathUtils.isFileExist(path);
                        }
                     }
                  }
               }
            }
         }
      } else {
         fileExists = PathUtils.isFileExist(path);
      }

      // The text is only pushed to debugInfoView when that view was found, which happens only when
      // FeatureFlag2 is enabled.
      builder.append(append.append(fileExists).append(" \n").toString());
      TextView debugView = this.debugInfoView;
      if (debugView != null) {
         debugView.setText(this.debugBuilder.toString());
      }

   }

   /**
    * Shows the one-based page label, for example pos 0 of a 5-image album gives "1/5". The label
    * is then hidden after a delay. It does nothing unless indexText was set in onActivityCreated.
    */
   public final void updateIndexText(int pos) {
      TextView index = this.indexText;
      if (index == null) {
         return;
      }

      EditPreviewInfo info = this.previewInfo;
      ImageAlbumData albumData;
      List<ImageData> imageDataList;
      // Falls back to 1 when the album list cannot be reached, so the label reads "1/1" rather
      // than failing.
      int total;
      if (info != null && (albumData = info.imageAlbumData) != null
            && (imageDataList = albumData.imageDataList) != null) {
         total = imageDataList.size();
      } else {
         total = 1;
      }

      index.setText(pos + 1 + "/" + total);
      // Cancels any running fade and any pending hide first, so each call restarts the one-second
      // timer from a fully visible label.
      index.animate().cancel();
      HandlerHook.viewRemoveCallbacks(index, this.hideIndexRunnable);
      index.setVisibility(0);
      index.setAlpha(1.0F);
      // Hide the index again after a second
      HandlerHook.viewPostDelay(index, this.hideIndexRunnable, 1000L);
   }

   /**
    * Builds the whole page from the arguments, in order: config, editor, debug view, margins,
    * indicator, pager, toolbars, then preloaded images.
    */
   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle arguments = this.mArguments;
      CommonPreviewConfig config;
      if (arguments != null) {
         config = (CommonPreviewConfig) arguments.getParcelable("key_preview_config");
      } else {
         config = null;
      }

      // Each missing piece (config, PublishContext, album data, an empty image list) logs where
      // shown and calls popBackStack.
      if (config == null) {
         this.popBackStack();
      } else {
         IPreviewPageData previewData = config.previewData;
         if (previewData instanceof PublishContext) {
            PublishContext pageContext = (PublishContext) previewData;
            this.publishContext = pageContext;
            EditPreviewInfo editInfo = pageContext.editPreviewInfo;
            this.previewInfo = editInfo;
            if (editInfo != null && editInfo.imageAlbumData != null) {
               EditPreviewInfo currentInfo = this.previewInfo;
               Collection<ImageData> imageDataList;
               ImageAlbumData currentAlbum;
               if (currentInfo != null && (currentAlbum = currentInfo.imageAlbumData) != null) {
                  imageDataList = currentAlbum.imageDataList;
               } else {
                  imageDataList = null;
               }

               // An editor is only created for an album with at least one image.
               if (imageDataList != null && !imageDataList.isEmpty()) {
                  this.position = config.initialIndex;
                  // A non-zero error code or a null editor only logs; editor stays null, and every
                  // later editor call checks for null.
                  EditorResult result = EditorFactory.create(null, this.publishContext, false, null, 13);
                  PreviewEditor createdEditor;
                  if (result.errorCode == 0 && (createdEditor = result.editor) != null) {
                     this.editor = createdEditor;
                     createdEditor.prepare();
                  } else {
                     Logger2.log("ToolsImagePreviewPageFragment: Failed to init editor, error: " + result.errorCode);
                  }

                  // Subscribes this fragment to PreviewEvents.DATA_READY on the owner service
                  // obtained lazily through ownerLazy.
                  ObserverBinder.observe((ServiceInstance) this.ownerLazy.getValue(), this, PreviewEvents.DATA_READY, new AccountDeleteCallback(this, 385));
               } else {
                  Logger2.log("ToolsImagePreviewPageFragment init image ViewPager error, ImageAlbumData null");
                  this.popBackStack();
               }
            } else {
               Logger2.log("ToolsImagePreviewPageFragment init image ViewPager error, ImageAlbumData null");
               this.popBackStack();
            }
         } else {
            Logger2.log("ToolsImagePreviewPageFragment init image ViewPager error, previewInfo null");
            this.popBackStack();
         }
      }

      // The debug view is only looked up and shown when FeatureFlag2 is enabled; otherwise
      // debugInfoView stays null.
      if (FeatureFlag2.isEnabled()) {
         TextView debugView = (TextView) this.rootView.findViewById(R.id.cze);
         this.debugInfoView = debugView;
         if (debugView != null) {
            debugView.setVisibility(0);
         }

         this.updateDebugInfo();
      }

      Context context = this.getContext();
      if (context != null) {
         this.rootView.setBackgroundColor(context.getResources().getColor(R.color.co));
      }

      // Pushes the top bar down by the status bar height when its layout params support margins.
      View topBar = this.rootView.findViewById(R.id.d0x);
      ViewGroup.LayoutParams topLayoutParams = topBar.getLayoutParams();
      ViewGroup.MarginLayoutParams topParams;
      if (topLayoutParams instanceof ViewGroup.MarginLayoutParams) {
         topParams = (ViewGroup.MarginLayoutParams) topLayoutParams;
         topParams.topMargin = ScreenUtil.getStatusBarHeight();
      } else {
         topParams = null;
      }

      topBar.setLayoutParams(topParams);
      // The same album-size rule as updateIndexText sets the indicator count, with 1 when the list
      // is unavailable.
      this.rootView.findViewById(R.id.aoa).setOnClickListener(new IndexedClickListener(this, 203));
      View indicatorView = this.rootView.findViewById(R.id.b5y);
      IndicatorView indicator = (IndicatorView) indicatorView;
      indicator.setLifecycleOwner(this);
      EditPreviewInfo countInfo = this.previewInfo;
      int count;
      ImageAlbumData countAlbum;
      List<ImageData> countList;
      if (countInfo != null && (countAlbum = countInfo.imageAlbumData) != null
            && (countList = countAlbum.imageDataList) != null) {
         count = countList.size();
      } else {
         count = 1;
      }

      indicator.setCount(count);
      indicator.setSelectedIndex(this.position);
      indicator.setVisibility(0);
      this.coverBar = (CoverBarView) indicatorView;
      // indexText is only assigned here, so updateIndexText and onDestroy do nothing with the
      // label when PreviewFlags is off.
      if (PreviewFlags.isEnabled()) {
         TextView indexView = (TextView) this.rootView.findViewById(R.id.c7g);
         indexView.setVisibility(0);
         indexView.setAlpha(1.0F);
         this.indexText = indexView;
      }

      // Brings the top bar to the front and sets the margins of several views from
      // ScreenMarginHelper.
      if (FeatureGate.isEnabled()) {
         topBar.bringToFront();
         ScreenMarginHelper marginHelper = ScreenMarginHelper.INSTANCE;
         FrameLayout.LayoutParams marginParams = ScreenMarginHelper.getMarginParams(this.requireContext());
         int topMargin = marginParams.topMargin;
         // A negative top margin is clamped to 0.
         if (topMargin <= 0) {
            topMargin = 0;
         }

         int bottomMargin = marginParams.bottomMargin;
         int adjustedBottom;
         // The bottom margin is reduced by ScreenMarginHelper.bottomOffset, read while holding the
         // helper's lock. For example a margin of 120 with an offset of 40 gives 80. A
         // non-positive margin gives 0.
         if (bottomMargin > 0) {
            synchronized (marginHelper) {
               adjustedBottom = bottomMargin - ScreenMarginHelper.bottomOffset;
            }
         } else {
            adjustedBottom = 0;
         }

         // Clears sides 3 and 4 of view b0_ and reconnects them to the same sides of view 0.
         // Positive margins are used as given, and anything else connects with 0, so a result that
         // goes negative after the offset is treated as 0.
         View root = this.rootView;
         if (root instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) root;
            ConstraintSetEditor constraintSet = new ConstraintSetEditor();
            constraintSet.clone(layout);
            constraintSet.clear(R.id.b0_, 3);
            constraintSet.clear(R.id.b0_, 4);
            if (topMargin <= 0) {
               constraintSet.connect(R.id.b0_, 3, 0, 3, 0);
            } else {
               constraintSet.connect(R.id.b0_, 3, 0, 3, topMargin);
            }

            if (adjustedBottom <= 0) {
               constraintSet.connect(R.id.b0_, 4, 0, 4, 0);
            } else {
               constraintSet.connect(R.id.b0_, 4, 0, 4, adjustedBottom);
            }

            constraintSet.applyTo(layout);
         }

         // Two more views get the helper's bottom margin; the side view also gets a left margin
         // converted from a resolved dimension of 12.
         View bottomView = this.rootView.findViewById(R.id.cjc);
         ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
         bottomParams.bottomMargin = ScreenMarginHelper.getBottomMargin();
         bottomView.setLayoutParams(bottomParams);
         View sideView = this.rootView.findViewById(R.id.bnc);
         ViewGroup.MarginLayoutParams sideParams = (ViewGroup.MarginLayoutParams) sideView.getLayoutParams();
         sideParams.bottomMargin = ScreenMarginHelper.getBottomMargin();
         sideParams.leftMargin = DimensionUtils.convert(DimenResolver.resolve(12));
         sideView.setLayoutParams(sideParams);
      }

      // Keeps one page on each side of the current page in memory.
      this.viewPager = (MediaViewPager) this.rootView.findViewById(R.id.bm9);
      this.viewPager.setOffscreenPageLimit(1);
      Context pagerContext = this.getContext();
      EditPreviewInfo pagerInfo = this.previewInfo;
      ImageAlbumData pagerAlbum = pagerInfo != null ? pagerInfo.imageAlbumData : null;
      PreviewPagerAdapter adapter = new PreviewPagerAdapter(pagerContext, pagerAlbum);
      this.previewAdapter = adapter;
      this.viewPager.setAdapter(adapter);
      this.viewPager.addOnPageChangeListener((PageChangeListener) this.pageChangeListener.getValue());
      // The page change listener is added before setCurrentItem, so any change event raised by
      // selecting the initial page reaches it.
      this.viewPager.setCurrentItem(this.position);
      if (PreviewFlags.isEnabled()) {
         this.updateIndexText(this.position);
      }

      // With PreviewFlags on, the action bar is shown and handed the same PublishContext used to
      // create the editor.
      if (PreviewFlags.isEnabled()) {
         PreviewActionBar actionBar = (PreviewActionBar) this.rootView.findViewById(R.id.bbe);
         actionBar.setVisibility(0);
         actionBar.setupData(this.publishContext);
      }

      // Shows the toolbar and wires its two buttons.
      if (PreviewFlags.isEnabled()) {
         View toolbar = this.rootView.findViewById(R.id.ar3);
         toolbar.setVisibility(0);
         if (FeatureGate.isEnabled()) {
            ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            toolbarParams.bottomMargin = ScreenMarginHelper.getToolbarBottomMargin();
            toolbar.setLayoutParams(toolbarParams);
         }

         View leftButton = this.rootView.findViewById(R.id.d28);
         leftButton.setOnClickListener(new IndexedClickListener(this, 209));
         View rightButton = this.rootView.findViewById(R.id.d2a);
         rightButton.setOnClickListener(new IndexedClickListener(this, 210));
         // With ModeFlags on and an image-album context holding exactly one image, the first
         // button is hidden. The second button's left margin is then set to 0.
         if (ModeFlags.isEnabled() && this.publishContext != null) {
            EditPreviewInfo modeInfo = this.publishContext.editPreviewInfo;
            if (modeInfo.isImageAlbumMode()) {
               Integer imageCount = modeInfo.getImageCount();
               if (imageCount != null && imageCount.intValue() == 1) {
                  // A single image only needs the second button
                  ViewUtils.hideView(leftButton);
                  ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
                  rightParams.leftMargin = 0;
                  rightButton.setLayoutParams(rightParams);
               }
            }
         }
      }

      // Both branches hand each synthesized result whose file exists to the adapter at its list
      // index. Only when isSubscribed() reports true is a new FrameListener added as well.
      if (!((FrameListenerManager) this.frameListenerManager.getValue()).isSubscribed()) {
         EditPreviewInfo loopInfo = this.previewInfo;
         if (loopInfo != null) {
            ImageAlbumData loopAlbum = loopInfo.imageAlbumData;
            if (loopAlbum != null) {
               List<ImageData> loopList = loopAlbum.imageDataList;
               if (loopList != null) {
                  int itemIndex = 0;
                  for (ImageData item : loopList) {
                     int nextIndex = itemIndex + 1;
                     // itemIndex can only go negative after int overflow, which fails the loop
                     // instead of passing a negative index to the adapter.
                     if (itemIndex < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                     }

                     ImageSynthesisResult itemSynthesis = item.synthesisData;
                     // Items without a synthesis result, or whose file is missing, keep whatever
                     // the adapter already shows.
                     if (itemSynthesis != null && PathUtils.isFileExist(itemSynthesis.path)) {
                        PreviewPagerAdapter pagerAdapter = this.previewAdapter;
                        if (pagerAdapter != null) {
                           pagerAdapter.updateItem(itemIndex, itemSynthesis);
                        }
                     }

                     itemIndex = nextIndex;
                  }
               }
            }
         }

      } else {
         // Same adapter update as above, followed by adding a FrameListener for this fragment.
         EditPreviewInfo loopInfo = this.previewInfo;
         if (loopInfo != null) {
            ImageAlbumData loopAlbum = loopInfo.imageAlbumData;
            if (loopAlbum != null) {
               List<ImageData> loopList = loopAlbum.imageDataList;
               if (loopList != null) {
                  int itemIndex = 0;
                  for (ImageData item : loopList) {
                     int nextIndex = itemIndex + 1;
                     if (itemIndex < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                     }

                     ImageSynthesisResult itemSynthesis = item.synthesisData;
                     if (itemSynthesis != null && PathUtils.isFileExist(itemSynthesis.path)) {
                        PreviewPagerAdapter pagerAdapter = this.previewAdapter;
                        if (pagerAdapter != null) {
                           pagerAdapter.updateItem(itemIndex, itemSynthesis);
                        }
                     }

                     itemIndex = nextIndex;
                  }
               }
            }
         }

         ((FrameListenerManager) this.frameListenerManager.getValue()).addListener(new FrameListener(this), null);
      }
   }

   /**
    * Pops the page and returns true only while it is marked visible; otherwise it does nothing and
    * returns false.
    */
   @Override
   public final boolean isPublishPage() {
      if (this.isPageVisible) {
         this.popBackStack();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onHiddenChanged(boolean hidden) {
      // The HeliosApiHook may intercept the call, in which case neither the editor nor
      // isPageVisible changes.
      if ((new HeliosApiHook()).preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/publish/hubble/cover/ImagePreviewFragmentHubble", "onHiddenChanged", this, new Object[]{hidden}, "void", new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWp7Wjl4ebSHpbEVPe5oxTxDaF2OR1Yw0LXAPkNa9f9njpGTjCXoVIo/F2x+VfCg==")).intercept) {
         return;
      }

      super.onHiddenChanged(hidden);
      // The page counts as shown only when it is not hidden and mUserVisibleHint is set; any other
      // case pauses the editor.
      if (!hidden && this.mUserVisibleHint) {
         PreviewEditor shownEditor = this.editor;
         if (shownEditor != null) {
            shownEditor.resume();
         }

         this.isPageVisible = true;
         return;
      }

      PreviewEditor hiddenEditor = this.editor;
      if (hiddenEditor != null) {
         hiddenEditor.pause();
      }

      this.isPageVisible = false;
   }

   /**
    * Pausing the fragment always pauses the editor and clears isPageVisible.
    */
   @Override
   public final void onPause() {
      super.onPause();
      PreviewEditor pausedEditor = this.editor;
      if (pausedEditor != null) {
         pausedEditor.pause();
      }

      this.isPageVisible = false;
   }

   /**
    * Resumes the editor and marks the page visible only when isShownOnScreen() is true, so a
    * hidden fragment stays paused.
    */
   @Override
   public final void onResume() {
      super.onResume();
      if (this.isShownOnScreen()) {
         PreviewEditor resumedEditor = this.editor;
         if (resumedEditor != null) {
            resumedEditor.resume();
         }

         this.isPageVisible = true;
      }

   }

   /**
    * Stops the index label's pending hide and its animation before the base teardown, then
    * releases the editor, listeners and adapter.
    */
   @Override
   public final void onDestroy() {
      TextView index = this.indexText;
      if (index != null) {
         HandlerHook.viewRemoveCallbacks(index, this.hideIndexRunnable);
      }

      View indexView = this.indexText;
      if (indexView != null) {
         ViewPropertyAnimator animator = indexView.animate();
         if (animator != null) {
            animator.cancel();
         }
      }

      super.onDestroy();
      PreviewEditor currentEditor = this.editor;
      if (currentEditor != null) {
         currentEditor.release();
      }

      // Assumes viewPager was set in onActivityCreated.
      this.viewPager.removeOnPageChangeListener((PageChangeListener) this.pageChangeListener.getValue());
      ((FrameListenerManager) this.frameListenerManager.getValue()).release();
      PreviewPagerAdapter adapter = this.previewAdapter;
      if (adapter != null) {
         adapter.release();
      }

      // The adapter reference is cleared and detached from the pager after it is released, so no
      // later code reaches it.
      this.previewAdapter = null;
      this.viewPager.setAdapter(null);
   }
}
