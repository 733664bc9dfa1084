/*
 * Supplies the ad comment service: the registered IAdCommentService when ServiceRegistry has one,
 * otherwise a lazily created shared AdCommentServiceImpl that returns a TextLinkParams config and
 * a new AdCommentPresenter on each call.
 */
package com.ss.android.ugc.aweme.ad.comment;

import X.AdCommentPresenter;
import X.ServiceRegistry;
import X.TextLinkParams;

import com.ss.android.ugc.aweme.ad.feed.comment.IAdCommentService;

public final class AdCommentServiceImpl implements IAdCommentService {
   public static IAdCommentService getInstance() {
      Object service = ServiceRegistry.getService(IAdCommentService.class, false);
      if (service != null) {
         return (IAdCommentService)service;
      } else {
         // Lazily create the default implementation when none is registered
         if (ServiceRegistry.adCommentService == null) {
            synchronized(IAdCommentService.class) {
               // Checked again under the IAdCommentService class lock so concurrent first callers
               // create only one instance.
               if (ServiceRegistry.adCommentService == null) {
                  ServiceRegistry.adCommentService = new AdCommentServiceImpl();
               }
            }
         }

         return ServiceRegistry.adCommentService;
      }
   }

   @Override
   public final TextLinkParams getCommentConfig() {
      // Always passes the fixed argument 2 to TextLinkParams.get$arr$.
      return TextLinkParams.get$arr$(2);
   }

   @Override
   public final AdCommentPresenter createCommentPresenter() {
      return new AdCommentPresenter();
   }
}
