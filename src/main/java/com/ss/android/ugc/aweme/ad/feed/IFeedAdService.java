/*
 * Contract for the feed ad service: it builds an action sheet for an ad item, creates ad binders
 * and views from view stubs, and has a release hook.
 */
package com.ss.android.ugc.aweme.ad.feed;

import X.CommerceAdView;
import X.FeedAdBinder;
import X.FeedAdView;

import android.content.Context;
import android.view.ViewStub;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public interface IFeedAdService {
   TuxActionSheet buildAdSheet(Context context, Aweme aweme, String enterFrom);

   FeedAdBinder createAdBinder();

   FeedAdView createFeedAdView(ViewStub stub);

   void release();

   CommerceAdView createCommerceAdView(ViewStub stub);
}
