/*
 * Contract for supplying the ad comment link configuration and presenter instances.
 */
package com.ss.android.ugc.aweme.ad.feed.comment;

import X.AdCommentPresenter;
import X.TextLinkParams;

public interface IAdCommentService {
   TextLinkParams getCommentConfig();

   AdCommentPresenter createCommentPresenter();
}
