/*
 * Builds the edit page's bottom publish bar once the activity is created. It finds the publish
 * entry, title and action container, inflates the action layout into the container, and then shows
 * either the plain story button or a quick-story avatar entry. The choice depends on the story
 * config, an experiment flag and whether the edit context is unlocked. Every clickable view shares
 * one lazily created click listener. The title comes from the edit context's publish info, with
 * marketplace data merged in first when enabled, and the fragment then subscribes to view-model
 * live data and two event-bus events.
 */
package com.ss.android.ugc.aweme.creativetool.publishopti;

import app.UrlUtil;
import app.ScreenUtil;
import app.layout.PageType;
import app.layout.ViewStubInflater;
import app.layout.ExperimentConfig;
import app.ActionButton;
import app.AvatarImageView;
import app.layout.DimenUtil;
import app.DrawableLoader;
import app.layout.EventBus;
import app.EventRegistry;
import app.ViewClickListener;
import app.layout.PublishExperiment;
import app.layout.MarketplaceStore;
import app.ImageLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ComponentSupplier;
import app.layout.ActivityCallback;
import app.layout.DependencyFactory;
import app.StoryConfig;

import lambdas.FragmentRunnable;
import lambdas.LiveObserver;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting;
import com.ss.android.ugc.aweme.creativetool.publishopti.vm.EditPublishBottomVM;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EditBottomPublishFragment extends CreationFragment {
    public View publishEntry;
    public FrameLayout actionContainer;
    public View bottomLayout;
    public TuxTextView titleView;
    public ActionButton nextButton;
    public ActionButton storyButton;
    public View quickStoryView;
    public AvatarImageView avatarView;
    /**
     * Maps a view id to the view found for it; _$_findCachedViewById fills it and onDestroyView
     * empties it, so views from a destroyed hierarchy are not handed out again.
     */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final List<MediaModelWrap> boundMedias = new ArrayList<>();
    /**
     * Each view model is resolved from the page scope only on its first getValue call, so nothing
     * is built before the fragment needs it.
     */
    public final Lazy editViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 149));
    public final Lazy previewViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 150));
    public final Lazy bottomViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 151));
    public final Lazy pageViewModel = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 152));
    /**
     * One listener instance serves the publish entry, next, story and quick-story views, so it has
     * to tell them apart by the clicked view.
     */
    public final Lazy clickListener = LazyKt.lazy(new ComponentSupplier(this, 113));

    @Override
    public final void _$_clearFindViewByIdCache() {
        ((LinkedHashMap) viewCache).clear();
    }

    /**
     * Returns the cached view if there is one, otherwise searches mView and caches only a non-null
     * hit; misses are not cached, so a later call retries. Returns null before the view exists or
     * when the id is absent.
     */
    @Override
    public final View _$_findCachedViewById(int i) {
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
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Uses rootView from the base class, so this must run after the fragment's view has been
        // created.
        View view = this.rootView;
        LayoutInflater inflater = ViewStubInflater.from(getContext());
        this.publishEntry = view.findViewById(R.id.blx);
        this.actionContainer = (FrameLayout) view.findViewById(R.id.bm6);
        this.bottomLayout = view.findViewById(R.id.blw);
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the whole container rather than only the inflated child.
        View actionLayout = inflater.inflate(R.layout.vk, this.actionContainer, true);
        this.quickStoryView = actionLayout.findViewById(R.id.bmw);
        this.nextButton = (ActionButton) actionLayout.findViewById(R.id.bm8);
        this.storyButton = (ActionButton) actionLayout.findViewById(R.id.bm9);
        boolean storyAllowed;
        // Story posting counts as allowed only when an edit context exists and it is not locked;
        // with no context it is false.
        if (getEditViewModel().hasEditContext()) {
            getEditViewModel();
            storyAllowed = !getEditViewModel().editContext.isLocked();
        } else {
            storyAllowed = false;
        }
        boolean quickPostEnabled;
        // The experiment flag is read only when stories are enabled; otherwise quick posting stays
        // off.
        if (StoryConfig.isEnabled()) {
            ExperimentConfig.getInstance().getClass();
            quickPostEnabled = ExperimentConfig.getBoolean(true, false, "creative_enable_quick_post_story_in_edit", 31744);
        } else {
            quickPostEnabled = false;
        }
        if (quickPostEnabled && storyAllowed) {
            // Quick story posting replaces the story button with an avatar entry.
            View storyView = this.storyButton;
            if (storyView != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the story button is removed from layout
                // and the quick-story entry is shown in its place.
                storyView.setVisibility(8);
            }
            View quickView = this.quickStoryView;
            if (quickView != null) {
                quickView.setVisibility(0);
            }
            View backgroundView = this.quickStoryView;
            if (backgroundView != null) {
                // Colour -1 is opaque white and shape 0 is a rectangle, which gives the entry a
                // white background with 8dp rounded corners.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(-1);
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(DimenUtil.dpToPx(8));
                backgroundView.setBackground(gradientDrawable);
            }
            this.avatarView = (AvatarImageView) actionLayout.findViewById(R.id.alw);
            // Avatar sources are tried in order: the experiment's avatar model, bound at 49dp
            // square; then the current user's avatar URL if it is non-null and valid; then a
            // bundled drawable. For example, with no model and a user holding a valid URL, the URL
            // branch runs.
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
        } else {
            // In the fallback path the story button is shown and the quick entry is hidden. The
            // style callback is applied once right away and is also stored on the button so it can
            // be applied again later.
            View storyView = this.storyButton;
            if (storyView != null) {
                storyView.setVisibility(0);
            }
            View quickView = this.quickStoryView;
            if (quickView != null) {
                quickView.setVisibility(8);
            }
            ActionButton button = this.storyButton;
            if (button != null) {
                ActivityCallback activityCallback = new ActivityCallback(this, 127);
                activityCallback.invoke(button);
                button.styleCallback = activityCallback;
            }
        }
        this.titleView = (TuxTextView) view.findViewById(R.id.bmd);
        // publishEntry is used without a null check, so the layout must contain that id.
        this.publishEntry.setVisibility(0);
        this.publishEntry.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        View nextView = this.nextButton;
        if (nextView != null) {
            nextView.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        }
        View storyEntry = this.storyButton;
        if (storyEntry != null) {
            storyEntry.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        }
        View quickEntry = this.quickStoryView;
        if (quickEntry != null) {
            quickEntry.setOnClickListener((ViewClickListener) this.clickListener.getValue());
        }
        // The runnable is posted to that view's queue and runs only after this method returns.
        HandlerHook.viewPost(this.rootView.findViewById(R.id.a84), new FragmentRunnable(this, 71));
        if (getEditViewModel().hasEditContext()) {
            getEditViewModel();
            PublishSetting publishSetting = getEditViewModel().editContext.publishSetting;
            // Merging needs the global marketplace switch and both publish settings flags. The
            // merged result replaces publishInfo, so the title read below already reflects it.
            if (HomePageServiceImpl.getInstance().isMarketplaceEnabled() && publishSetting.enableMarketplace && publishSetting.allowMarketplace) {
                getEditViewModel().editContext.publishInfo = MarketplaceStore.merge(MarketplaceStore.current(),
                        getEditViewModel().editContext.publishInfo);
            }
            String title = getEditViewModel().editContext.publishInfo.title;
            // An empty title leaves the layout's default text in place; title is assumed to be
            // non-null.
            if (title.length() > 0) {
                this.titleView.setText(title);
            }
        }
        ((EditPublishBottomVM) this.bottomViewModel.getValue()).textLiveDataView.observe(this, new LiveObserver(this, 254));
        ((EditPublishBottomVM) this.bottomViewModel.getValue()).statusLiveData.observe(this, new LiveObserver(this, 255));
        ((EditPreviewViewModel) this.previewViewModel.getValue()).previewState.observe(this, new LiveObserver(this, 256));
        // These event-bus subscriptions take this fragment as their owner, like the live-data
        // observers above.
        EventRegistry registry = EventBus.INSTANCE;
        registry.get("edit_page_media_adjust_finished").observeEvent(this, new LiveObserver(this, 257));
        registry.get("edit_page_media_adjust_finished_close_media").observeEvent(this, new LiveObserver(this, 258));
    }

    public EditBottomPublishFragment() {
        // Passes this fragment's layout resource to the base class, which inflates it as rootView.
        super(R.layout.kz);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that cached views from the torn-down hierarchy are dropped before
        // any new view is created.
        _$_clearFindViewByIdCache();
    }
}
