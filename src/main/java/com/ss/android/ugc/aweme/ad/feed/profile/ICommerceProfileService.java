/*
 * Contract that builds profile card and profile ad delegates, each from its own request object.
 */
package com.ss.android.ugc.aweme.ad.feed.profile;

import X.ProfileAdDelegate;
import X.ProfileAdRequest;
import X.ProfileCardDelegate;
import X.ProfileCardRequest;

public interface ICommerceProfileService {
   ProfileCardDelegate createProfileCard(ProfileCardRequest params);

   ProfileAdDelegate createProfileAd(ProfileAdRequest params);
}
