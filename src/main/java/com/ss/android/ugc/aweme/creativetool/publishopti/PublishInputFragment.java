/*
 * Hosts the caption text input on the publish flow. onCreateView finds the action button, dismiss
 * area and input view, and for photo-mode media it sets a length limit from an experiment and a
 * different hint. onActivityCreated gets the input method manager, starts a keyboard watcher with
 * a lazily created listener, and hooks text changes. The keyboard is shown through a posted task
 * when the fragment is unhidden or resumed while visible, and it is hidden on back press. The
 * watcher is released in onDestroy.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti;

import app.layout.ApiConfig;
import app.layout.PageType;
import app.layout.ExperimentConfig;
import app.ActionButton;
import app.KeyboardWatcher;
import app.ShowKeyboardTask;
import app.ViewClickListener;
import app.KeyboardListener;
import app.PublishInputView;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ComponentSupplier;
import app.layout.ActivityCallback;
import app.layout.DependencyFactory;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PublishInputFragment extends CreationFragment {
    public PublishInputView inputView;
    public boolean keyboardShown;
    public View dismissArea;
    public ViewGroup rootLayout;
    /**
     * Set only in onActivityCreated; hideInputMethod dereferences it, so it must not be called
     * earlier.
     */
    public InputMethodManager inputMethodManager;
    public ActionButton actionButton;
    public boolean textChanged;
    public final Lazy editViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 156));
    public final Lazy pageViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 157));
    public final Lazy keyboardListener = LazyKt.lazy(new ComponentSupplier(this, 115));
    /**
     * Maps a view id to the found view, filled on lookup and cleared in onDestroyView.
     */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Lazy clickListener = LazyKt.lazy(new ComponentSupplier(this, 116));
    /**
     * Stays null until onActivityCreated succeeds, which is why onDestroy checks it.
     */
    public KeyboardWatcher presenter;

    public PublishInputFragment() {
        super(R.layout.vw);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        ((LinkedHashMap) viewCache).clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Returns the cached view or finds and caches it under mView; it returns null when there
        // is no view or no match, without caching the miss.
        Map<Integer, View> map = viewCache;
        Integer key = i;
        LinkedHashMap<Integer, View> cache = (LinkedHashMap) map;
        View view = cache.get(key);
        if (view == null) {
            View mView = this.mView;
            if (mView != null) {
                view = mView.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) editViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootLayout = (ViewGroup) contentView;
        this.actionButton = (ActionButton) this.rootLayout.findViewById(R.id.bmg);
        this.dismissArea = this.rootLayout.findViewById(R.id.bmc);
        this.inputView = (PublishInputView) this.rootLayout.findViewById(R.id.bme);
        // Photo-mode handling applies only when an edit context exists; otherwise the input keeps
        // its defaults.
        if (getEditViewModel().hasEditContext()) {
            this.inputView.photoMode = getEditViewModel().editContext.mediaInfo.isPhotoMode();
            if (getEditViewModel().editContext.mediaInfo.isPhotoMode()) {
                PublishInputView input = this.inputView;
                ExperimentConfig.getInstance().getClass();
                // The photo-mode length limit comes from an experiment value, replacing the
                // input's own limit.
                input.maxLength = ExperimentConfig.getInt(31744, 500, "photo_mode_publish_content_max_limit_count", true);
                TextView hintView = this.inputView.editText;
                Context context = getContext();
                // With no attached context, the hint is set to null.
                hintView.setHint(context != null ? context.getString(R.string.bsn) : null);
            }
        }
        // The action button and dismiss area share one listener, which must tell them apart by
        // view.
        this.actionButton.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        this.dismissArea.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        return this.rootLayout;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {hidden};
        ExtraInfo info = new ExtraInfo(false, "(Z)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsWp7Wjl4ebCWJa8ECyQje4wPDf6eWSh553nFTb5+1tuQ==");
        // If the hook's preInvoke intercepts, the base call and keyboard task are skipped and
        // postInvoke is told false. Otherwise the body runs and postInvoke gets true at the end.
        if (hook.preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/publishopti/PublishInputFragment",
                "onHiddenChanged", this, args, "void", info).intercept) {
            hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/publishopti/PublishInputFragment",
                    "onHiddenChanged", this, args, info, false);
            return;
        }
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posted to the input view so the keyboard is requested only after the fragment
            // becomes visible, never when it is hidden.
            HandlerHook.viewPost(this.inputView, new ShowKeyboardTask(this));
        }
        hook.postInvoke(null, 10501, "com/ss/android/ugc/aweme/creativetool/publishopti/PublishInputFragment",
                "onHiddenChanged", this, args, info, true);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // If the system service is null, the method throws and the watcher and text listener are
        // never set.
        Object systemService = ApiConfig.applicationContext.getSystemService("input_method");
        if (systemService != null) {
            this.inputMethodManager = (InputMethodManager) systemService;
            KeyboardWatcher watcher = new KeyboardWatcher(getActivity());
            // The watcher's listener is created lazily here and is the only listener attached.
            watcher.setListener((KeyboardListener) this.keyboardListener.getValue());
            this.presenter = watcher;
            this.inputView.setTextChangeListener(new ActivityCallback(this, 33));
            return;
        }
        throw new NullPointerException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        KeyboardWatcher watcher = this.presenter;
        if (watcher != null) {
            // Releases the watcher created in onActivityCreated; nothing is done if it was never
            // created.
            watcher.release();
        }
    }

    public final void hideInputMethod() {
        // Uses the edit text's window token with no flags. On API 30 and later, it also hides the
        // IME inset through the input view's controller, which may be null when the view is
        // detached.
        this.inputMethodManager.hideSoftInputFromWindow(this.inputView.editText.getWindowToken(), 0);
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController windowInsetsController = this.inputView.getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.ime());
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Back is consumed, after hiding the keyboard, only while the user-visible hint is set;
        // otherwise false lets the host handle it.
        if (mUserVisibleHint) {
            hideInputMethod();
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The keyboard task is posted only when the page is visible, so resuming in the background
        // does not open it.
        if (isPageVisible()) {
            HandlerHook.viewPost(this.inputView, new ShowKeyboardTask(this));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped after super so stale views from the destroyed hierarchy are not reused.
        _$_clearFindViewByIdCache();
    }
}
