/*
 * Provides the feed ad service through a static lookup that prefers a registered IFeedAdService
 * and otherwise lazily creates one shared FeedAdServiceImpl; the remaining methods create binders
 * and views, and release does nothing. The main logic is buildAdSheet: for a valid ad carrying a
 * phone number it builds a one-item action sheet whose item calls that number. If
 * PhoneNumberCounter already holds a count of 8 or more for the number, it instead shows a toast,
 * logs an othershow event and returns null.
 */
package com.ss.android.ugc.aweme.ad;

import X.AdLogEvent;
import X.AdLogHelper;
import X.AdSheetEventListener;
import X.AwemeAdUtils;
import X.CommerceAdView;
import X.ContextHelper;
import X.FeedAdBinder;
import X.FeedAdView;
import X.PhoneCallClickListener;
import X.PhoneNumberCounter;
import X.ServiceRegistry;
import X.SheetCancelCallback;
import X.SubtitleActionItem;
import X.ToastBuilder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewStub;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;
import com.ss.android.ugc.aweme.ad.feed.IFeedAdService;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeedAdServiceImpl implements IFeedAdService {
   public static IFeedAdService getInstance() {
      // A service from the registry wins whenever one is returned; the cached default is used only
      // when the lookup gives null.
      Object service = ServiceRegistry.getService(IFeedAdService.class, false);
      if (service != null) {
         return (IFeedAdService)service;
      } else {
         // Lazily create the default implementation when none is registered
         if (ServiceRegistry.feedAdService == null) {
            synchronized(IFeedAdService.class) {
               // Checked again inside the lock so that two threads racing past the first check
               // still create only one instance.
               if (ServiceRegistry.feedAdService == null) {
                  ServiceRegistry.feedAdService = new FeedAdServiceImpl();
               }
            }
         }

         return ServiceRegistry.feedAdService;
      }
   }

   @Override
   public final TuxActionSheet buildAdSheet(Context context, Aweme aweme, String enterFrom) {
      boolean isAd;
      // A null aweme or one that AwemeAdUtils rejects yields null before any raw ad data is read.
      if (aweme != null && AwemeAdUtils.isValidAd(aweme)) {
         isAd = true;
      } else {
         isAd = false;
      }

      if (!isAd) {
         return null;
      } else {
         AwemeRawAd rawAd = aweme.awemeRawAd;
         if (rawAd != null) {
            String phoneNumber = rawAd.phoneNumber;
            if (phoneNumber != null) {
               // A number with no entry leaves count null, which skips the limit check and is
               // passed as null to the click listener.
               Integer count = PhoneNumberCounter.counts.get(phoneNumber);
               if (count != null) {
                  int countValue = count;
                  // The limit is inclusive: a count of 7 still builds the sheet, while 8 or more
                  // blocks it.
                  if (countValue >= 8) {
                     // The toast and the log need an Activity reached from the context; without
                     // one both are skipped, but null is still returned.
                     if (context != null) {
                        Activity activity = ContextHelper.findActivity(context);
                        if (activity != null) {
                           ToastBuilder toast = new ToastBuilder(activity);
                           toast.setMessage(R.string.ak_);
                           toast.show();
                           AdLogEvent event = AdLogHelper.createEvent(aweme.awemeRawAd, enterFrom, "othershow");
                           event.put("tooltip", "refer");
                           event.send();
                        }
                     }

                     return null;
                  }
               }

               SubtitleActionItem item = new SubtitleActionItem();
               item.textRes = R.string.dgi;
               item.subtitle = phoneNumber;
               item.action = new PhoneCallClickListener(phoneNumber, context, count, enterFrom, aweme);
               TuxActionSheet sheet = new TuxActionSheet();
               List items = Collections.singletonList(item);
               // The sheet's groups are cast to ArrayList, and the single-item list is added as
               // one group.
               ArrayList itemGroups = (ArrayList)sheet.groups;
               itemGroups.add(items);
               sheet.titleRes = R.string.al8;
               sheet.cancelCallback = SheetCancelCallback.INSTANCE;
               sheet.eventListener = new AdSheetEventListener(aweme, enterFrom);
               // A cancel button is shown while the cancelable flag stays false; the two are set
               // independently.
               sheet.showCancel = true;
               sheet.cancelable = false;
               return sheet;
            }
         }

         // Reached when the ad has no raw ad data or no phone number.
         return null;
      }
   }

   @Override
   public final FeedAdBinder createAdBinder() {
      return new FeedAdBinder();
   }

   @Override
   public final FeedAdView createFeedAdView(ViewStub stub) {
      return new FeedAdView(stub);
   }

   @Override
   public final void release() {
   }

   @Override
   public final CommerceAdView createCommerceAdView(ViewStub stub) {
      return new CommerceAdView(stub);
   }
}
