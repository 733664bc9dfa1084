/*
 * Base for a feed ad view that hosts a Lynx card. The constructor inflates a layout, replaces
 * whatever the container held with it, finds the card view inside it, and registers the object as
 * a lifecycle observer when the container's context is a FragmentActivity. Callers set the current
 * video through setAweme, which also caches its raw ad. buildLynxParams then turns both into the
 * JSON parameters handed to the card. Events reach the card through sendEvent, subclasses supply
 * the card URL and card object, and the show, hide, event and release hooks do nothing unless
 * overridden.
 */
package com.ss.android.ugc.aweme.ad.feed.lynx;

import X.CommercializeAdService;
import X.EventSender;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.LynxCallback;
import X.LynxCard;
import X.LynxCardView;
import X.LynxEvent;
import X.RtlUtils;
import X.ScreenUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.commercialize.CommercializeAdServiceImpl;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.tiktok.lite.go.R;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractFeedLynxView implements LifecycleObserver, EventSender {
    public CommercializeAdService adService;

    public Aweme aweme;

    public AwemeRawAd awemeRawAd;

    public final LynxCallback callback;

    /**
     * Parent view whose children are all replaced by rootView in the constructor; it is also where
     * the RTL and safe-area values get their context.
     */
    public final ViewGroup container;

    public boolean initialized;

    /**
     * Card view found inside rootView by id; sendEvent dispatches to it, so the inflated layout
     * must contain that id.
     */
    public LynxCardView lynxView;

    public boolean paused;

    public View rootView;

    public abstract String getCardUrl();

    public abstract LynxCard getLynxCard();

    @Override
    public final void sendEvent(String s) {
        // Wraps the name in a LynxEvent for the card view; this relies on the constructor having
        // found lynxView.
        lynxView.dispatchEvent(new LynxEvent(s));
    }

    public void onEvent(String s) {}

    /**
     * Ad fields are written only when awemeRawAd is set, with ids as strings. Gson stores a null
     * value as JSON null instead of dropping the key, so adId is present but null when the ad has
     * no id.
     */
    public JsonObject buildLynxParams() {
        JsonObject jsonObject = new JsonObject();
        AwemeRawAd awemeRawAd = this.awemeRawAd;
        Integer integer = null;
        if (awemeRawAd != null) {
            Long adId = awemeRawAd.adId;
            jsonObject.addProperty("adId", adId != null ? String.valueOf(adId) : null);
            jsonObject.addProperty("creativeId", awemeRawAd.getCreativeId());
            jsonObject.addProperty("logExtra", awemeRawAd.logExtra);
            Long groupId = awemeRawAd.groupId;
            jsonObject.addProperty("groupId", groupId != null ? String.valueOf(groupId) : null);
            UrlModel clickTrackUrlList = awemeRawAd.clickTrackUrlList;
            List<String> urlList;
            if (clickTrackUrlList != null) {
                urlList = clickTrackUrlList.urlList;
            } else {
                urlList = null;
            }
            // The click-track list is left out entirely when missing or empty, unlike the id
            // fields, which always get a key.
            if (urlList != null && !urlList.isEmpty()) {
                JsonArray jsonArray = new JsonArray();
                Iterator<String> iterator = urlList.iterator();
                while (iterator.hasNext())
                    jsonArray.add(iterator.next());
                jsonObject.add("clickTrackUrlList", jsonArray);
            }
            String nativeSiteAdInfo = awemeRawAd.nativeSiteAdInfo;
            // pageData falls back to an empty string, so with an ad set the card always gets a
            // string here.
            jsonObject.addProperty("pageData", (nativeSiteAdInfo == null) ? "" : nativeSiteAdInfo);
        }
        Aweme aweme = this.aweme;
        // With no aweme, String.valueOf receives null and yields the text "null", not JSON null.
        jsonObject.addProperty("itemId", String.valueOf(aweme != null ? aweme.aid : null));
        // Direction is passed as a number: 1 for right-to-left, 0 otherwise.
        jsonObject.addProperty("isRTL", Integer.valueOf(RtlUtils.isRtl(this.container.getContext()) ? 1 : 0));
        Context context = this.container.getContext();
        // Becomes JSON null when the container has no context.
        jsonObject.addProperty("topSafeAreaHeight",
                context != null ? Integer.valueOf(ScreenUtils.Helper.getTopSafeAreaHeight(context)) : integer);
        return jsonObject;
    }

    public void onShow() {}

    public void onHide() {}

    public AbstractFeedLynxView(ViewGroup viewGroup, LynxCallback lynxCallback) {
        this.container = viewGroup;
        this.callback = lynxCallback;
        this.adService = (CommercializeAdService)CommercializeAdServiceImpl.getInstance().getAdService();
        this.rootView = View.inflate(viewGroup.getContext(), R.layout.nm, null);
        this.lynxView = this.rootView.<LynxCardView>findViewById(R.id.acl);
        // Clearing the container first means it shows only this root view, so building a second
        // view on the same container discards the first one's views.
        viewGroup.removeAllViews();
        viewGroup.addView(this.rootView);
        Context context = viewGroup.getContext();
        // Only a FragmentActivity context is used as lifecycle owner; any other context leaves
        // this view unobserved.
        if (context instanceof FragmentActivity) {
            LifecycleOwner owner = (LifecycleOwner)context;
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null)
                    lifecycle.addObserver(this);
            }
        }
    }

    /**
     * Keeps awemeRawAd in step with aweme; call it before buildLynxParams, which reads both.
     */
    public void setAweme(Aweme aweme) {
        AwemeRawAd awemeRawAd;
        this.aweme = aweme;
        if (aweme != null) {
            awemeRawAd = aweme.awemeRawAd;
        } else {
            awemeRawAd = null;
        }
        this.awemeRawAd = awemeRawAd;
    }

    public void onRelease() {}
}
