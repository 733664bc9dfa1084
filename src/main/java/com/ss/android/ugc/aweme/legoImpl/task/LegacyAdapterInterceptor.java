package com.ss.android.ugc.aweme.legoImpl.task;

import X.RouteRules;
import X.RouterRegistry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;

public final class LegacyAdapterInterceptor implements IInterceptor {
   @Override
   public final boolean matchInterceptRules(RouteIntent intent) {
      if (intent != null) {
         String url = intent.mUrl;
         if (url != null) {
            if (!url.startsWith("aweme://lynxview") && !url.startsWith("aweme://webview")
                  && !url.startsWith("aweme://user/profile/") && !url.startsWith("aweme://aweme/detail/")) {
               if (!RouteRules.INSTANCE.matches(intent.mUrl)) {
                  return false;
               }
            }
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onInterceptRoute(Context context, RouteIntent intent) {
      Bundle extras = null;
      if (intent != null) {
         Intent extraIntent = intent.mExtraIntent;
         if (extraIntent != null) {
            extras = extraIntent.getExtras();
         }
      }
      // Without extras from the intent, a new Bundle is used, so the marker can always be added.
      if (extras == null) {
         extras = new Bundle();
      }

      // marks the route so it is not intercepted again
      extras.putBoolean("skip_ec_interceptor", true);
      String url = null;
      Integer flags = null;
      Integer requestCode = null;
      if (intent != null) {
         url = intent.mUrl;
         Intent extraIntent = intent.mExtraIntent;
         if (extraIntent != null) {
            flags = extraIntent.getFlags();
         }
         requestCode = intent.mRequestCode;
      }

      // The URL, flags and request code are passed as null when the intent or its extra intent is
      // missing. Returning true reports the route as handled.
      RouterRegistry.route(context, url, flags, requestCode, extras);
      return true;
   }

   @Override
   public final boolean shouldHandleRoute(RouteIntent intent) {
      return matchInterceptRules(intent);
   }
}
