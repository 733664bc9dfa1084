/*
 * Prepares a feed ad's mask card on a Lynx card view. When the ad service is available, the
 * constructor asks the preload service to preload "lynx_feed" and creates the card with a listener
 * bound to this object. It then observes the activity lifecycle if the view's context is a
 * FragmentActivity. setAweme picks the card info stored under key "5" in the ad's cardInfos, tags
 * its URL with the ad_commerce business type, and keeps a copy in cardJson. sendEvent forwards
 * named events to the card view.
 */
package com.ss.android.ugc.aweme.ad.feed.mask;

import X.CardInfo;
import X.CommercializeAdService;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import X.LynxCard;
import X.LynxCardView;
import X.LynxLoadListener;
import X.LynxMaskEvent;
import X.FeedLynxListener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl;
import com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService;
import com.ss.android.ugc.aweme.feed.commercialize.CommercializeAdServiceImpl;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class FeedAdLynxMaskContainer implements LifecycleObserver {
    public final CommercializeAdService adService;

    public Aweme aweme;

    public AwemeRawAd awemeRawAd;

    public CardInfo cardInfo;

    public JSONObject cardJson;

    public final LynxLoadListener listener;

    public final LynxCardView container;

    /**
     * Null when no ad service was available at construction.
     */
    public LynxCard lynxView;

    public boolean loaded;

    public boolean visible;

    public final void setAweme(Aweme aweme) {
        this.aweme = aweme;
        AwemeRawAd awemeRawAd;
        if (aweme != null) {
            awemeRawAd = aweme.awemeRawAd;
        } else {
            awemeRawAd = null;
        }
        this.awemeRawAd = awemeRawAd;
        Map<String, CardInfo> cardInfos;
        CardInfo cardInfo;
        // No ad, no card map, or no entry for key "5" leaves cardInfo, and later cardJson, null.
        if (awemeRawAd != null && (cardInfos = awemeRawAd.cardInfos) != null) {
            cardInfo = cardInfos.get("5");
        } else {
            cardInfo = null;
        }
        this.cardInfo = cardInfo;
        // cardInfo is the same object held in the ad's cardInfos map, so tagging changes it there
        // too. The contains check is case-sensitive, and a URL already holding ad_commerce is left
        // alone, so repeated calls do not append again.
        if (!TextUtils.isEmpty(cardInfo != null ? cardInfo.url : null)) {
            CardInfo current = this.cardInfo;
            if (current != null) {
                String url = current.url;
                // Mark the card URL as an ad_commerce page unless it already is one
                if (url != null && !StringsKt.contains((CharSequence)url, (CharSequence)"ad_commerce", false)) {
                    CardInfo target = this.cardInfo;
                    if (target != null) {
                        // The URL gets two additions in turn: the encoded suffix is appended to
                        // the raw text, then Uri adds a real business_type query parameter. For
                        // example, "u" becomes
                        // "u%3Fbusiness_type%3Dad_commerce?business_type=ad_commerce".
                        StringBuilder stringBuilder = new StringBuilder();
                        CardInfo source = this.cardInfo;
                        target.url = stringBuilder.append(source != null ? source.url : null)
                                .append("%3Fbusiness_type%3Dad_commerce").toString();
                    }
                    CardInfo updated = this.cardInfo;
                    if (updated != null) {
                        String updatedUrl = updated.url;
                        updated.url = Uri.parse((updatedUrl == null) ? "" : updatedUrl).buildUpon()
                                .appendQueryParameter("business_type", "ad_commerce").toString();
                    }
                }
            }
        }
        CardInfo cardInfo1 = this.cardInfo;
        // Rebuilt from the possibly tagged cardInfo on each call, and reset to null when there is
        // none.
        this.cardJson = (cardInfo1 == null) ? null : cardInfo1.copy();
    }

    /**
     * Dispatches through the card view itself rather than lynxView, so it does not depend on a
     * card having been created.
     */
    public final void sendEvent(String event) {
        this.container.dispatchEvent(new LynxMaskEvent(event));
    }

    public FeedAdLynxMaskContainer(LynxCardView lynxCardView) {
        this.container = lynxCardView;
        this.adService = (CommercializeAdService)CommercializeAdServiceImpl.getInstance().getAdService();
        // Created before the card so it can be passed to createLynxCard.
        this.listener = new FeedLynxListener(this);
        LynxCard lynxCard = null;
        // Without an ad service, nothing is preloaded and lynxView stays null.
        if (this.adService != null) {
            IAdLandPagePreloadService iAdLandPagePreloadService = AdLandPagePreloadServiceImpl.getPreloadService();
            if (iAdLandPagePreloadService != null) {
                iAdLandPagePreloadService.preload("lynx_feed");
            }
            lynxCard = this.adService.createLynxCard(lynxCardView, this.listener);
        }
        this.lynxView = lynxCard;
        Context context = lynxCardView.getContext();
        // Only a FragmentActivity context is registered as lifecycle owner; other contexts leave
        // this container unobserved.
        if (context instanceof FragmentActivity) {
            LifecycleOwner owner = (LifecycleOwner)context;
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null)
                    lifecycle.addObserver(this);
            }
        }
    }
}
