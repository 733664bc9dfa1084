/*
 * Preview page with two modes, chosen by PreviewConfig.isPhotoMode. Photo mode shows a still image
 * in an ImagePreviewView, taken from a synthesized or original album path or from the first video
 * segment. Otherwise a SurfaceView is handed to the CreativePreviewEditor, whose ready callback is
 * wired to this fragment. isEditorInitialized marks that video mode was entered and gates
 * setMenuVisibility, which plays, resumes, pauses or stops the editor as the menu is shown or
 * hidden. The editor is released in onDestroy if it is ready.
 */
package com.ss.android.ugc.aweme.creativetool.publishhubble.cover;

import app.layout.ActivityCallback;
import app.layout.AsyncTask;
import app.layout.ComponentSupplier;
import app.layout.EventViewModel;
import app.layout.ExceptionReporter2;
import app.layout.FileExistChecker;
import app.layout.ImageLoadCallback;
import app.layout.ImageLoaderUtil;
import app.layout.ImagePreviewView;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LiveDataBinder;
import app.layout.ListUtils2;
import app.layout.PreviewEditor;
import app.layout.PreviewReadyCallback;
import app.layout.PreviewReadyListener;
import app.layout.PreviewState;
import app.layout.PreviewViewModel;
import app.layout.ShootException;
import app.layout.ToolsPreviewKey;
import app.layout.AppLog;

import app.lambda.ArgCallable;
import app.lambda.ArgRunnable;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.HubbleFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.integration.config.PreviewConfig;
import com.ss.android.ugc.aweme.creativetool.integration.editor.CreativePreviewEditor;
import com.ss.android.ugc.aweme.creativetool.integration.mode.IPreviewPageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageSynthesisResult;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.ss.android.vesdklite.log.LELogcat;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ToolsPreviewFragmentHubble extends HubbleFragment<PreviewState, PreviewViewModel> {
    /**
     * Each lazy dependency is resolved through ComponentSupplier on its first getValue call.
     */
    public final Lazy previewConfigLazy$delegate = LazyKt.lazy(new ComponentSupplier(this, 105));
    public final Lazy toolbar$delegate = LazyKt.lazy(new ComponentSupplier(this, 104));
    public final Lazy previewEditor$delegate = LazyKt.lazy(new ComponentSupplier(this, 103));
    public SurfaceView surfaceView;
    public ImagePreviewView imagePreview;
    /**
     * Set when the menu is first hidden and never cleared in this class, so every show after the
     * first hide calls play before resume.
     */
    public boolean isMenuHidden;
    /**
     * True only in video mode, so in photo mode setMenuVisibility does nothing beyond the base
     * call.
     */
    public boolean isEditorInitialized;
    public final Map<Integer, View> viewCache = (Map)new LinkedHashMap();

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View v = getView();
            view = v == null ? null : v.findViewById(i);
            if (view == null) {
                return null;
            }
            viewCache.put(i, view);
        }
        return view;
    }

    public final CreativePreviewEditor getPreviewEditor() {
        return (CreativePreviewEditor) previewEditor$delegate.getValue();
    }

    /**
     * Prefers the synthesized image over the original. If the item at position 2 has synthesisData
     * with a path, that path is used; if synthesisData or its path is null, imageOriginInfo.path
     * is used instead. A non-PublishContext previewInfo makes the cast throw ClassCastException,
     * and a null one throws NullPointerException.
     */
    public final Uri getImageUri(int position) {
        IPreviewPageData previewInfo = getPreviewConfig().previewInfo;
        if (previewInfo != null) {
            PublishContext context = (PublishContext)previewInfo;
            ImageSynthesisResult synData = context.publishInfo.imageAlbumData.imageDataList.get(position).synthesisData;
            String imgPath = (synData != null) ? synData.path : null;
            if (imgPath == null) {
                imgPath = context.publishInfo.imageAlbumData.imageDataList.get(position).imageOriginInfo.path;
            }
            return FileExistChecker.toUri(imgPath);
        }
        throw new NullPointerException();
    }

    public final PreviewConfig getPreviewConfig() {
        return (PreviewConfig) previewConfigLazy$delegate.getValue();
    }

    public ToolsPreviewFragmentHubble() {
        super(R.layout.kt);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = rootView;
        // Only one of the two preview views is stored and made visible; the other field stays
        // null.
        if (getPreviewConfig().isPhotoMode) {
            ImagePreviewView imageView = (ImagePreviewView) root.findViewById(R.id.a0r);
            this.imagePreview = imageView;
            imageView.setVisibility(View.VISIBLE);
        } else {
            SurfaceView surface = (SurfaceView) root.findViewById(R.id.bht);
            this.surfaceView = surface;
            surface.setVisibility(View.VISIBLE);
            // Queued on the root view through HandlerHook.viewPost rather than run inline.
            HandlerHook.viewPost(root, new ArgRunnable(ToolsPreviewFragmentHubble.this, 22));
        }
        if (getPreviewConfig().isPhotoMode) {
            Uri uri;
            IPreviewPageData previewInfo = getPreviewConfig().previewInfo;
            // Edit previews use the first video segment's fileDes as the image source. Anything
            // else goes through getImageUri with the configured imageIndex, which throws if
            // previewInfo is null.
            if (previewInfo instanceof EditPreviewInfo) {
                uri = FileExistChecker.toUri(ListUtils2.first(((EditPreviewInfo) previewInfo).videoSegments).fileDes);
            } else {
                uri = getImageUri(getPreviewConfig().imageIndex);
            }
            // The image is decoded as RGB_565, which takes 2 bytes per pixel instead of the 4 of
            // ARGB_8888 and has no alpha.
            ImageLoadCallback cb = new ImageLoadCallback(ToolsPreviewFragmentHubble.this);
            // 12 marks the two null arguments as left at their defaults
            ImageLoaderUtil.load(imagePreview, uri, null, null, Bitmap.Config.RGB_565, cb, 12);
            // The toolbar binding is made only in photo mode.
            LiveDataBinder.bindTo((EventViewModel) toolbar$delegate.getValue(), ToolsPreviewFragmentHubble.this, ToolsPreviewKey.KEY, new ActivityCallback(ToolsPreviewFragmentHubble.this, 8));
        } else {
            // Set before any check, so it stays true even when the activity is finished below;
            // later setMenuVisibility calls then rely on the null checks on editor.
            isEditorInitialized = true;
            // Without preview info the editor cannot be started, so the hosting activity is
            // finished; getActivity can return null once the fragment is detached, hence the
            // check.
            if (getPreviewConfig().previewInfo == null) {
                Activity act = getActivity();
                if (act != null) {
                    act.finish();
                }
            } else {
                IPreviewPageData previewInfo = getPreviewConfig().previewInfo;
                boolean autoPlay = getPreviewConfig().isAutoPlay;
                // With no activity attached, the editor is not started and nothing is logged.
                if (getActivity() != null) {
                    // init reports whether the editor started on this surface with the given data;
                    // on failure the activity is finished.
                    boolean success = getPreviewEditor().init(surfaceView, previewInfo, autoPlay);
                    if (success) {
                        CreativePreviewEditor cpEditor = getPreviewEditor();
                        PreviewReadyListener listener = new PreviewReadyListener(ToolsPreviewFragmentHubble.this);
                        PreviewEditor veEditor = cpEditor.editor;
                        // The ready callback can be set only when the underlying editor object
                        // exists.
                        if (veEditor != null) {
                            veEditor.setReadyCallback(new PreviewReadyCallback(listener));
                        }
                    } else {
                        Activity act = getActivity();
                        if (act != null) {
                            act.finish();
                        }
                    }
                    AppLog.info("ToolsPreviewFragmentHubble , initVEEditor ... succ: " + success);
                }
            }
        }
        // Applied at the end of setup, after the editor exists, so in video mode this resumes the
        // editor.
        if (getPreviewConfig().isShowMenu) {
            setMenuVisibility(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A ShootException from the release path is reported and logged instead of leaving
        // onDestroy.
        try {
            // Lets the compiler accept the catch of the checked exception below
            if (false) {
                throw (ShootException) null;
            }
            // Only a ready editor is released. It is then wrapped in ArgCallable and submitted to
            // AsyncTask.
            if (getPreviewEditor().isReady()) {
                getPreviewEditor().release();
                AppLog.info("ToolsPreviewFragmentHubble , destroy VEEditor ... ");
                CreativePreviewEditor previewEditor = getPreviewEditor();
                AsyncTask.submit(new ArgCallable(previewEditor, 104));
            }
        } catch (ShootException e) {
            ExceptionReporter2.report(e);
            AppLog.error(e);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The call is routed through HeliosApiHook, and preInvoke receives the boxed hidden flag
        // and the signature (Z)V. If preInvoke reports intercept, the base onHiddenChanged is
        // skipped and postInvoke is told false. Otherwise super runs and postInvoke is told true.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[]{hidden};
        ExtraInfo info = new ExtraInfo(false,"(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWp7Wjl4ebDmdM0hIDX6DMULjRN/WDsCYlNH15eD/aWC/2vczhYfUDlH9GzZPF");
        if (hook.preInvoke(10501,
                "com/ss/android/ugc/aweme/creativetool/publishhubble/cover/ToolsPreviewFragmentHubble",
                "onHiddenChanged",this, args,"void", info).intercept) {
            hook.postInvoke(null, 10501,
                    "com/ss/android/ugc/aweme/creativetool/publishhubble/cover/ToolsPreviewFragmentHubble",
                    "onHiddenChanged", this, args, info, false);
        } else {
            super.onHiddenChanged(hidden);
            hook.postInvoke(null, 10501,
                    "com/ss/android/ugc/aweme/creativetool/publishhubble/cover/ToolsPreviewFragmentHubble",
                    "onHiddenChanged", this, args, info, true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        // Until video mode has been set up, only the base behaviour runs.
        if (!isEditorInitialized) {
            return;
        }
        if (menuVisibility) {
            // play runs only after an earlier hide, while resume runs on every show.
            if (isMenuHidden) {
                PreviewEditor editor = getPreviewEditor().editor;
                if (editor != null) {
                    editor.play();
                }
            }
            PreviewEditor v = getPreviewEditor().editor;
            if (v != null) {
                v.resume();
            }
        } else {
            // Hiding records the flag first, then pauses the editor and, if its media is loaded,
            // asks the engine to stop asynchronously.
            this.isMenuHidden = true;
            PreviewEditor u = getPreviewEditor().editor;
            if (u != null) {
                u.pause();
            }
            PreviewEditor previewEditor = getPreviewEditor().editor;
            if (previewEditor != null) {
                if (previewEditor.isLoaded) {
                    LELogcat.Log(2, "VEEditorLite", "stop...");
                    // Locking on the editor instance serializes stopAsync with any other code that
                    // synchronizes on the same object.
                    synchronized (previewEditor) {
                        previewEditor.engine.stopAsync();
                    }
                }
            }
        }
    }

}
