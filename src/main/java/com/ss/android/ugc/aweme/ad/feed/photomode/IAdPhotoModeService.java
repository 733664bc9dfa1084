/*
 * Contract for ads in photo mode: reporting shows, clicks and events by photo index, following
 * page changes and swipes, recording play duration, holding an enter method and photo index, and a
 * reset method.
 */
package com.ss.android.ugc.aweme.ad.feed.photomode;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

public interface IAdPhotoModeService {
   void reportPhotoModeShow(int position, int total, String enterFrom, Aweme aweme);

   void setEnterMethod(String enterMethod);

   void onPhotoPageChanged(int fromIndex, int toIndex, Aweme aweme);

   void showPhotoModeAd(Aweme aweme, int index);

   void onPhotoModeItemClick(int index, Aweme aweme);

   void recordPlayDuration(long duration, Integer index, boolean finished);

   void onPhotoSwiped(int index);

   int getPhotoIndex();

   void reportPhotoModeClick(int index, String label, Aweme aweme);

   void reportPhotoModeEvent(int index, int total, String eventName, String enterFrom, Aweme aweme);

   /**
    * Returns a boxed Integer, unlike getPhotoIndex.
    */
   Integer getPhotoAdId(int index);

   long getPhotoDuration();

   String getEnterMethod();

   void reset();
}
