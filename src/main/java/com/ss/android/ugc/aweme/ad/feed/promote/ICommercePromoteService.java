/*
 * Contract for promote features on feed items: refreshing and clearing, checking whether promote
 * is enabled, available, valid or showing, showing its dialog and tracking its display, building
 * parameters as maps or JSON, and fetching an Ad4adModel.
 */
package com.ss.android.ugc.aweme.ad.feed.promote;

import com.ss.android.ugc.aweme.feed.model.Ad4adModel;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface ICommercePromoteService {
   void refreshPromote();

   Map<String, Object> getPromoteParams(Aweme aweme);

   void showPromoteDialog(Aweme aweme);

   void trackPromoteShow(Aweme aweme);

   boolean isPromoteEnabled();

   JSONObject buildPromoteExtra(Aweme aweme);

   void clearPromoteCache();

   Ad4adModel getAd4adModel(Aweme aweme);

   /**
    * Takes five strings in the same order as isPromoteValid, plus a boolean flag.
    */
   boolean submitPromote(String first, String second, String third, String fourth, String fifth, boolean flag);

   boolean isPromoteShowing();

   boolean canShowPromote(Aweme aweme);

   boolean isPromoteAvailable(Aweme aweme);

   boolean isPromoteValid(String first, String second, String third, String fourth, String fifth);

   HashMap<String, Object> buildPromoteMap(Aweme aweme);
}
