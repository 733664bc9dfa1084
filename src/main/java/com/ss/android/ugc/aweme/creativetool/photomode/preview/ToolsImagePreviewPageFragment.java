/*
 * Shows a swipeable full-screen preview of the album images carried by a PublishContext that
 * arrives in the fragment arguments. onActivityCreated reads the config, creates an editor and a
 * pager adapter, and gives the adapter the synthesized images: all of them when the lazy loader is
 * disabled, or only those whose file already exists, in which case the loader is then started with
 * a callback. It then wires the top view, the indicator and the view pager to the start position.
 * The pause, resume and hidden callbacks pause or resume the editor, and onDestroy destroys it,
 * detaches the page listener, releases the loader and recycles page bitmaps.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.preview;

import app.layout.AppLog;
import app.layout.ArrayLists;
import app.layout.BitmapRecycler;
import app.layout.ComponentSupplier;
import app.layout.DebugFlag;
import app.layout.EditorFactory;
import app.layout.EditorInitResult;
import app.layout.FileExistChecker;
import app.layout.IndicatorView;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LoadCallback;
import app.layout.MarginProvider;
import app.layout.PageChangeListener;
import app.layout.PageIndicator;
import app.layout.PreviewEditor;
import app.layout.PreviewLoader;
import app.layout.PreviewPagerAdapter;
import app.layout.PreviewViewPager;

import Y.ACListenerS7S0100000_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.integration.config.CommonPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageAlbumData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageOriginInfo;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageSynthesisResult;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ToolsImagePreviewPageFragment extends CreationFragment {
   /**
    * Copied from the PublishContext in onActivityCreated and null until then, so every reader
    * checks it before use.
    */
   public EditPreviewInfo previewInfo;
   /**
    * Set only when editor creation reports error code zero and returns an editor; a failed init
    * leaves it null, which is why every lifecycle method null-checks it.
    */
   public PreviewEditor editor;
   public PublishContext publishContext;
   /**
    * Index of the image to show; it starts from the config position and feeds the debug text, the
    * indicator and the pager's first item.
    */
   public int position;
   /**
    * Built in onActivityCreated before the views are wired, so synthesis results can be handed in
    * first; a fallback adapter is built later if setup closed the page early.
    */
   public PreviewPagerAdapter adapter;
   /**
    * Keyed by view id; _$_findCachedViewById fills it and onDestroyView clears it, so views from a
    * destroyed hierarchy are not handed back.
    */
   public final Map<Integer, View> findViewCache = new LinkedHashMap<>();
   /**
    * Created on the first getValue call; onDestroy calls getValue as well, so the object can first
    * be built there if setup never reached it.
    */
   public final Lazy previewLoaderLazy = LazyKt.lazy(new ComponentSupplier(this, 83));
   public final Lazy pageChangeListenerLazy = LazyKt.lazy(new ComponentSupplier(this, 84));
   /**
    * One reused buffer; updateDebugInfo resets it to length zero before each rebuild, so the text
    * never piles up.
    */
   public final StringBuilder debugInfo = new StringBuilder();
   public TextView debugInfoView;
   public PreviewViewPager viewPager;
   public PageIndicator pageIndicator;

   public ToolsImagePreviewPageFragment() {
      super(R.layout.lm);
   }

   @Override
   public final void _$_clearFindViewByIdCache() {
      this.findViewCache.clear();
   }

   @Override
   public final View _$_findCachedViewById(int id) {
      // Returns the cached view when there is one, otherwise searches the fragment's root; a miss
      // or an absent root returns null without caching, so a later call tries the lookup again.
      Map<Integer, View> cache = this.findViewCache;
      View cached = cache.get(id);
      View view = cached;
      if (cached == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
         } else {
            view = null;
         }

         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   /**
    * Rebuilds the debug text from the position and whether the current image's file exists,
    * checking the synthesized path first and the original path only when no synthesized path is
    * found; with neither path the flag prints as null. For example, position 2 with an existing
    * synthesized file gives "position: 2 \nisCoverFileExist: true \n".
    */
   public final void updateDebugInfo() {
      this.debugInfo.setLength(0);
      StringBuilder info = this.debugInfo;
      StringBuilder line = new StringBuilder();
      line.append("position: ");
      line.append(this.position);
      line.append(" \nisCoverFileExist: ");
      int index = this.position;
      Boolean coverFileExists = null;
      String path = null;
      EditPreviewInfo currentInfo = this.previewInfo;
      if (currentInfo != null) {
         ImageAlbumData albumData = currentInfo.imageAlbumData;
         if (albumData != null) {
            List<ImageData> imageDataList = albumData.imageDataList;
            if (imageDataList != null) {
               // The size check turns a position past the end of the list into a null image
               // instead of an exception.
               ImageData imageData = index < imageDataList.size() ? imageDataList.get(index) : null;
               if (imageData != null) {
                  ImageSynthesisResult synthesisData = imageData.synthesisData;
                  if (synthesisData != null) {
                     path = synthesisData.path;
                  }
               }
            }
         }
      }

      if (path != null) {
         coverFileExists = FileExistChecker.exists(path);
      } else {
         // No synthesized file path, fall back to the original image
         EditPreviewInfo fallbackInfo = this.previewInfo;
         if (fallbackInfo != null) {
            ImageAlbumData albumData = fallbackInfo.imageAlbumData;
            if (albumData != null) {
               List<ImageData> imageDataList = albumData.imageDataList;
               if (imageDataList != null) {
                  ImageData imageData = index < imageDataList.size() ? imageDataList.get(index) : null;
                  if (imageData != null) {
                     ImageOriginInfo originInfo = imageData.imageOriginInfo;
                     if (originInfo != null) {
                        String originPath = originInfo.path;
                        if (originPath != null) {
                           coverFileExists = FileExistChecker.exists(originPath);
                        }
                     }
                  }
               }
            }
         }
      }

      line.append(coverFileExists);
      line.append(" \n");
      info.append(line.toString());
      TextView debugView = this.debugInfoView;
      // The view is only looked up when the debug flag is on, so otherwise the text is built but
      // not shown.
      if (debugView != null) {
         debugView.setText(this.debugInfo.toString());
      }
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      CommonPreviewConfig config = null;
      // Missing arguments, a missing config or a page data of another type all close the page, but
      // the method keeps running, so the view wiring below still happens and must cope with null
      // preview data.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         config = (CommonPreviewConfig) arguments.getParcelable("key_preview_config");
      }

      if (config == null) {
         CreationFragment.closePage(this);
      } else {
         IPreviewPageData pageData = config.pageData;
         if (pageData instanceof PublishContext) {
            PublishContext context = (PublishContext) pageData;
            this.publishContext = context;
            this.previewInfo = context.editPreviewInfo;
            List<ImageData> imageDataList = null;
            EditPreviewInfo info = this.previewInfo;
            if (info != null && info.imageAlbumData != null) {
               imageDataList = info.imageAlbumData.imageDataList;
            }

            // An absent or empty image list closes the page, since the pager would have nothing to
            // show.
            if (imageDataList != null && !imageDataList.isEmpty()) {
               this.position = config.position;
               // Only an error code of zero together with a non-null editor counts as success;
               // otherwise the error code is logged and the preview goes on without an editor.
               EditorInitResult result = EditorFactory.createEditor(null, this.publishContext, false, null, 13);
               PreviewEditor createdEditor;
               if (result.errorCode == 0 && (createdEditor = result.editor) != null) {
                  this.editor = createdEditor;
                  createdEditor.prepare();
               } else {
                  AppLog.error("ToolsImagePreviewPageFr: Failed to init editor, error: " + result.errorCode);
               }

               // info is non-null here, because the non-empty image list was read from it.
               this.adapter = new PreviewPagerAdapter(this.getContext(), info.imageAlbumData);
               PreviewLoader loader = (PreviewLoader) this.previewLoaderLazy.getValue();
               // With the loader disabled, each image's synthesis result, possibly null, is handed
               // to the adapter under its list index.
               if (!loader.isEnabled()) {
                  int index = 0;
                  for (ImageData imageData : imageDataList) {
                     // index counts up from zero, so it turns negative only after integer
                     // overflow, and then the helper throws.
                     if (index < 0) {
                        ArrayLists.throwIndexOverflow();
                     }

                     PreviewPagerAdapter pagerAdapter = this.adapter;
                     if (pagerAdapter != null) {
                        pagerAdapter.setSynthesisResult(index, imageData.synthesisData);
                     }

                     ++index;
                  }
               } else {
                  int index = 0;
                  for (ImageData imageData : imageDataList) {
                     if (index < 0) {
                        ArrayLists.throwIndexOverflow();
                     }

                     // Only images whose synthesized file already exists are set here
                     ImageSynthesisResult synthesisData = imageData.synthesisData;
                     if (synthesisData != null) {
                        String path = synthesisData.path;
                        if (path != null && FileExistChecker.exists(path)) {
                           PreviewPagerAdapter pagerAdapter = this.adapter;
                           if (pagerAdapter != null) {
                              pagerAdapter.setSynthesisResult(index, imageData.synthesisData);
                           }
                        }
                     }

                     ++index;
                  }

                  // The loader is started only after the results whose files exist have been
                  // handed in, and its callback holds this fragment.
                  loader.load(new LoadCallback(this), null);
               }
            } else {
               AppLog.error("ToolsImagePreviewPageFr init image ViewPager error, ImageAlbumData null");
               CreationFragment.closePage(this);
            }
         } else {
            AppLog.error("ToolsImagePreviewPageFr init image ViewPager error, previewInfo null");
            CreationFragment.closePage(this);
         }
      }

      // The debug text view is made visible only when the debug flag is set, and is filled once
      // for the start position.
      if (DebugFlag.isEnabled()) {
         TextView debugView = (TextView) this.rootView.findViewById(R.id.bju);
         this.debugInfoView = debugView;
         if (debugView != null) {
            debugView.setVisibility(View.VISIBLE);
         }

         this.updateDebugInfo();
      }

      Context context = this.getContext();
      if (context != null) {
         int color = context.getResources().getColor(R.color.bc);
         View root = this.rootView;
         root.setBackgroundColor(color);
      }

      // The top view is moved down by MarginProvider.getTopMargin; its layout params must be
      // margin params or the cast throws.
      View topView = this.rootView.findViewById(R.id.bl2);
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
      layoutParams.topMargin = MarginProvider.getTopMargin();
      topView.setLayoutParams(layoutParams);
      // The close listener is given this fragment; what it does lives in the listener class.
      this.rootView.findViewById(R.id.r7).setOnClickListener(new ACListenerS7S0100000_2(this, 57));
      View indicatorView = this.rootView.findViewById(R.id.a6c);
      IndicatorView indicator = (IndicatorView) indicatorView;
      indicator.setLifecycleOwner(this);
      EditPreviewInfo info = this.previewInfo;
      int count;
      // A count of one is used when there is no image list, which happens on the early-close paths
      // above.
      if (info != null && info.imageAlbumData != null && info.imageAlbumData.imageDataList != null) {
         count = info.imageAlbumData.imageDataList.size();
      } else {
         count = 1;
      }

      indicator.setCount(count);
      indicator.setSelectedIndex(this.position);
      indicator.setVisibility(View.VISIBLE);
      this.pageIndicator = (PageIndicator) indicatorView;
      this.viewPager = (PreviewViewPager) this.rootView.findViewById(R.id.ai4);
      // Keeps one page on each side of the current page built.
      this.viewPager.setOffscreenPageLimit(1);
      Context pagerContext = this.getContext();
      EditPreviewInfo currentInfo = this.previewInfo;
      ImageAlbumData albumData;
      if (currentInfo != null) {
         albumData = currentInfo.imageAlbumData;
      } else {
         albumData = null;
      }

      // The adapter is still null here only when setup stopped early; the fallback is built from
      // whatever album data exists, which may be null.
      if (this.adapter == null) {
         this.adapter = new PreviewPagerAdapter(pagerContext, albumData);
      }
      this.viewPager.setAdapter(this.adapter);
      this.viewPager.addPageChangeListener((PageChangeListener) this.pageChangeListenerLazy.getValue());
      // The start item is set after the adapter and listener are attached, so the pager opens on
      // the configured image.
      this.viewPager.setCurrentItem(this.position);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The editor exists only if its creation succeeded, so a failed init skips destroy.
      PreviewEditor currentEditor = this.editor;
      if (currentEditor != null) {
         currentEditor.destroy();
      }

      // getValue creates the listener if it was never used, so removal always has an object; the
      // loader is released right after.
      PageChangeListener listener = (PageChangeListener) this.pageChangeListenerLazy.getValue();
      this.viewPager.removePageChangeListener(listener);
      ((PreviewLoader) this.previewLoaderLazy.getValue()).release();
      PreviewPagerAdapter pagerAdapter = this.adapter;
      if (pagerAdapter != null) {
         // Each non-empty page slot is searched for its image view, and the bitmap it shows is
         // recycled; a drawable that is not a BitmapDrawable gives a null bitmap, which is still
         // passed to the recycler.
         FrameLayout[] pages = pagerAdapter.pageViews;
         int length = pages.length;

         for (int i = 0; i < length; ++i) {
            View page = pages[i];
            if (page != null) {
               ImageView imageView = (ImageView) page.findViewById(R.id.ai2);
               if (imageView != null) {
                  Drawable drawable = imageView.getDrawable();
                  Bitmap bitmap = null;
                  BitmapDrawable bitmapDrawable;
                  if (drawable instanceof BitmapDrawable) {
                     bitmapDrawable = (BitmapDrawable) drawable;
                  } else {
                     bitmapDrawable = null;
                  }

                  if (bitmapDrawable != null) {
                     bitmap = bitmapDrawable.getBitmap();
                  }

                  BitmapRecycler.recycle(bitmap);
               }
            }
         }
      }

   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache here means lookups after a new view is created search the new
      // hierarchy.
      this._$_clearFindViewByIdCache();
   }

   @Override
   public final void onHiddenChanged(boolean hidden) {
      // The hook is consulted before any work; if it intercepts, postInvoke is called with false
      // and the normal handling, including the super call, is skipped.
      HeliosApiHook hook = new HeliosApiHook();
      Object[] args = new Object[]{hidden};
      ExtraInfo extraInfo = new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWuri7kZmcAncA5CfqHufMcp0V0MIBgo2lsiX6HElCEZsbaL4PRxlFLSZrWprXfQ==");
      if (hook.preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/photomode/preview/ToolsImagePreviewPageFragment", "onHiddenChanged", this, args, "void", extraInfo).intercept) {
         hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/photomode/preview/ToolsImagePreviewPageFragment", "onHiddenChanged", this, args, extraInfo, false);
         return;
      }

      super.onHiddenChanged(hidden);
      PreviewEditor currentEditor;
      // The editor resumes only when the fragment is shown and its user-visible hint is set; being
      // hidden or not user-visible pauses it.
      if (!hidden && this.mUserVisibleHint) {
         currentEditor = this.editor;
         if (currentEditor != null) {
            currentEditor.resume();
         }
      } else {
         currentEditor = this.editor;
         if (currentEditor != null) {
            currentEditor.pause();
         }
      }

      // postInvoke is reported with true only after the normal handling has finished.
      hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/photomode/preview/ToolsImagePreviewPageFragment", "onHiddenChanged", this, args, extraInfo, true);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Pausing always follows the host pause, whether or not the fragment is active.
      PreviewEditor currentEditor = this.editor;
      if (currentEditor != null) {
         currentEditor.pause();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // The editor resumes only when isActive is true, so a fragment resumed while not active
      // leaves the editor paused.
      if (this.isActive()) {
         PreviewEditor currentEditor = this.editor;
         if (currentEditor != null) {
            currentEditor.resume();
         }
      }

   }
}
