package com.ss.android.ugc.aweme.ad.feed.profile;

import X.ProfileAdComponent;
import X.ProfileAdParams;
import X.ProfileCardComponent;
import X.ProfileCardParams;

public interface ICommerceProfileService {
   /**
    * Cards and ads are built from separate parameter types.
    */
   ProfileCardComponent createProfileCard(ProfileCardParams params);

   ProfileAdComponent createProfileAd(ProfileAdParams params);
}
