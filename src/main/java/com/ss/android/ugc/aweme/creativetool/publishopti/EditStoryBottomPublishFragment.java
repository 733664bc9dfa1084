/*
 * Story-only variant of the bottom publish bar. It inflates an action layout that holds only the
 * quick-story entry, gives that entry a white rounded background, loads the current user's avatar
 * from one of three sources, and routes clicks to a lazily created listener. It also posts a
 * deferred runnable and listens for the media-adjust-finished event. Views found by id are cached
 * and the cache is emptied in onDestroyView.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti;

import app.UrlUtil;
import app.ScreenUtil;
import app.layout.PageType;
import app.layout.ViewStubInflater;
import app.AvatarImageView;
import app.layout.DimenUtil;
import app.DrawableLoader;
import app.layout.EventBus;
import app.ViewClickListener;
import app.layout.PublishExperiment;
import app.ImageLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ComponentSupplier;
import app.layout.DependencyFactory;

import lambdas.FragmentRunnable;
import lambdas.LiveObserver;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EditStoryBottomPublishFragment extends CreationFragment {
    public FrameLayout actionContainer;
    public View quickStoryView;
    public AvatarImageView avatarView;
    /**
     * Maps a view id to the found view; it is filled on lookup and cleared in onDestroyView so
     * views from an old hierarchy are never returned.
     */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Lazy editViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 153));
    public final Lazy previewViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 154));
    public final Lazy bottomViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 155));
    /**
     * The lazy listener is created on the first click wiring and reused after that.
     */
    public final Lazy clickListener = LazyKt.lazy(new ComponentSupplier(this, 114));

    @Override
    public final void _$_clearFindViewByIdCache() {
        ((LinkedHashMap) viewCache).clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Returns the cached view, or searches mView and caches a non-null result; it returns null
        // before the view exists, and misses are not cached.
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

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View layout = this.rootView;
        LayoutInflater inflater = ViewStubInflater.from(getContext());
        this.actionContainer = (FrameLayout) layout.findViewById(R.id.bm6);
        // attachToRoot is true, so the returned view is the container and the lookups below search
        // inside it.
        View actionLayout = inflater.inflate(R.layout.vn, this.actionContainer, true);
        this.quickStoryView = actionLayout.findViewById(R.id.bmw);
        this.avatarView = (AvatarImageView) actionLayout.findViewById(R.id.alw);
        View view = this.quickStoryView;
        if (view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Opaque white (-1) rectangle (shape 0) with 8dp corners, as the background of the
            // quick-story entry.
            gradientDrawable.setColor(-1);
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius(DimenUtil.dpToPx(8));
            view.setBackground(gradientDrawable);
        }
        // Priority: the avatar model at 49dp square, then a valid non-null user avatar URL, then
        // the bundled placeholder drawable.
        UrlModel avatarModel = PublishExperiment.getInstance().getAvatarModel();
        User user = PublishExperiment.getInstance().getCurrentUser();
        String avatarUrl = user != null ? user.avatarUrl : null;
        if (avatarModel != null) {
            ImageLoader.bindModel(this.avatarView, avatarModel, (int) ScreenUtil.dip2Px(49.0f, getContext()), (int) ScreenUtil.dip2Px(49.0f, getContext()));
        } else if (avatarUrl != null && UrlUtil.isValid(avatarUrl)) {
            ImageLoader.bindUrl(this.avatarView, avatarUrl, null);
        } else {
            DrawableLoader.load(this.avatarView, R.drawable.f9);
        }
        // Only the quick-story entry is clickable here; it is skipped if the layout lacks that id.
        View clickView = this.quickStoryView;
        if (clickView != null) {
            clickView.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        }
        // Queued on that view so it runs after onActivityCreated has finished.
        HandlerHook.viewPost(this.rootView.findViewById(R.id.a84), new FragmentRunnable(this, 72));
        EventBus.INSTANCE.get("edit_page_media_adjust_finished").observeEvent(this, new LiveObserver(this, 259));
    }

    public EditStoryBottomPublishFragment() {
        super(R.layout.l1);
        new ArrayList<>();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so later lookups cannot return views from the destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }
}
