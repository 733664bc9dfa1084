/*
 * A feed holder that hosts an incentive banner inside a lazily built root view. The constructor
 * forces that root view and caches its top and bottom frame containers; createView clears the top
 * one and hands it, the activity and a feed config chosen by feed type name to the banner
 * delegate. The delegate is started on attach and stopped on detach, onInit registers the holder
 * with the banner listener, and shouldShow follows a feature flag. Every BannerCallbacks hook in
 * this class has an empty body.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder;

import X.BannerCallbacks;
import X.BannerDelegate;
import X.BannerHolder;
import X.BannerListener;
import X.Callback;
import X.ErrorInfo;
import X.EventData;
import X.Features;
import X.HolderContext;
import X.HolderFactory;
import kotlin.Lazy;
import X.LazyValues;
import X.FeedType;
import X.Placeholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl;
import com.tiktok.lite.go.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class IncentiveFeedBannerViewHolder extends BaseViewHolder implements BannerHolder, BannerCallbacks {
    /**
     * Each lazy value is produced by a HolderFactory bound to this holder with its own code, and
     * is built on first getValue.
     */
    public final Lazy containerView = LazyValues.lazy(new HolderFactory(this, 475));
    public final Lazy bannerDelegate = LazyValues.lazy(new HolderFactory(this, 477));
    public final Lazy bannerListener = LazyValues.lazy(new HolderFactory(this, 476));
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;

    public IncentiveFeedBannerViewHolder(HolderContext holderContext) {
        super(holderContext);
        new HashMap<>();
        // Calling getRootView here builds the root view during construction, so both containers
        // are set before any other method runs.
        topContainer = (FrameLayout) getRootView().findViewById(R.id.rb);
        bottomContainer = (FrameLayout) getRootView().findViewById(R.id.rd);
    }

    private final View getRootView() {
        return (View) containerView.getValue();
    }

    private final BannerDelegate getBannerDelegate() {
        return (BannerDelegate) this.bannerDelegate.getValue();
    }

    @Override
    public void onNameChanged(String str) {
    }

    @Override
    public void onSizeChanged(int i, int i2) {
    }

    @Override
    public void onLoadStart(String str) {
    }

    @Override
    public void onLoadEnd(String str) {
    }

    @Override
    public void onLoadError(String str) {
    }

    @Override
    public void onDataLoaded(String str, EventData eventData, Callback callback) {
    }

    @Override
    public void onError(String str, ErrorInfo errorInfo) {
    }

    @Override
    public void onEvent(String str, Callback callback) {
    }

    @Override
    public void onJsonEvent(String str, JSONObject jSONObject, Callback callback) {
    }

    @Override
    public void onToggle(String str, boolean z) {
    }

    @Override
    public void onToggleWithCallback(String str, boolean z, Callback callback) {
    }

    @Override
    public void onCount(String str, int i) {
    }

    @Override
    public void onCommand(String str, Callback callback) {
    }

    @Override
    public void onStateEvent(String str, Callback callback) {
    }

    @Override
    public void onStatusChanged(String str, int i) {
    }

    @Override
    public void onProgress(String str, int i, float f) {
    }

    @Override
    public void onTiming(String str, long j, int i) {
    }

    @Override
    public void onRangeUpdate(String str, long j, long j2) {
    }

    @Override
    public void onPreRenderReady(String str) {
    }

    @Override
    public void onMessageCallback(String str, Callback callback) {
    }

    @Override
    public void onActionEvent(String str, Callback callback) {
    }

    @Override
    public final void onInit() {
        // The base setup runs first so the component map and lifecycle observer are in place
        // before the banner listener sees this holder; a null listener skips registration.
        super.onInit();
        BannerListener bannerListener2 = (BannerListener) this.bannerListener.getValue();
        if (bannerListener2 != null) {
            bannerListener2.attachBanner(this);
        }
    }

    @Override
    public final boolean shouldShow() {
        // True unless the feature flag reports the banner as disabled.
        return !Features.isDisabled();
    }

    @Override
    public final FrameLayout getBottomContainer() {
        return bottomContainer;
    }

    @Override
    public Placeholder getPlaceholder() {
        return null;
    }

    @Override
    public final void onAttach(BaseViewHolder baseViewHolder, int i) {
        super.onAttach(baseViewHolder, i);
        // The delegate starts only after the base class has marked the holder attached and
        // notified its components.
        getBannerDelegate().start();
    }

    @Override
    public final View createView() {
        // Emptying the top container first keeps views from an earlier createView from remaining
        // beside the newly attached banner.
        topContainer.removeAllViews();
        BannerDelegate bannerDelegate2 = getBannerDelegate();
        FrameLayout frameLayout = topContainer;
        Activity activity = getActivity();

        bannerDelegate2.attach(frameLayout, activity, IncentiveServiceImpl.getInstance().getFeedConfig(getFeedTypeName()));
        return getRootView();
    }

    public final String getFeedTypeName() {
        FeedType feedType = getFeedType();
        String str = feedType != null ? feedType.typeName : null;
        // A null feed type or type name yields an empty string, so the config lookup always gets a
        // non-null key.
        return str != null ? str : "";
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Components are notified of detach before the delegate stops.
        getBannerDelegate().stop();
    }
}
