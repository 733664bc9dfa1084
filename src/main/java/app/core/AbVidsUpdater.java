/*
 * On each fetched vid list, stores the client experiment vids, joins the stored vids with a shunt
 * vid read from preferences, and publishes the joined string to AppLog. The joined list, with
 * empty entries dropped, becomes the active vid list, and its size is sent as a monitor event.
 */
package app.core;

import android.app.Application;
import android.text.TextUtils;

import com.ss.android.common.applog.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AbVidsUpdater implements ExperimentListener {
   public final Application application;

   public AbVidsUpdater(Application application) {
      this.application = application;
   }

   @Override
   public final void onFetched(String vids) {
      String merged = "";
      // An empty input stores an empty array instead of splitting, since splitting "" would yield
      // one empty element.
      if(vids.length() > 0) {
         List parts = StringsKt.split(vids, new String[]{","}, false, 0);
         KeyValueStore storage = AbVidStore.storage;
         String[] values = (String[])parts.toArray(new String[0]);
         storage.putStringArray("__client_exp_vids", values);
      } else {
         AbVidStore.storage.putStringArray("__client_exp_vids", new String[0]);
      }

      String abVersion = AbVidStore.getVids();
      Application app = this.application;
      String shuntVid;
      // the shunt vid is read from preferences once and then kept in memory
      if(ShuntVidHolder.cachedVid != null) {
         shuntVid = ShuntVidHolder.cachedVid;
      } else {
         ShuntVidHolder.cachedVid = SafeSharedPreferences.getSharedPreferences(app, 0, "GroupShunter").getString("vid_for_2770", "");
         shuntVid = ShuntVidHolder.cachedVid;
      }

      // For example, stored vids "1,2" with shunt vid "9" give "1,2,9", and empty stored vids give
      // just "9". An empty shunt vid leaves the stored vids as they are.
      if(!TextUtils.isEmpty(shuntVid)) {
         if(TextUtils.isEmpty(abVersion)) {
            merged = shuntVid;
         } else {
            merged = abVersion + "," + shuntVid;
         }

         abVersion = merged;
      }

      AppLog.setAbSDKVersion(abVersion);
      // Splitting can produce empty entries; for example, an empty version string yields one empty
      // item. These are dropped before counting.
      String[] splitVids = (String[])new Regex(",").split(abVersion, 0).toArray(new String[0]);
      List allVids = CollectionsKt.listOf(Arrays.copyOf(splitVids, splitVids.length));
      ArrayList nonEmptyVids = new ArrayList<>();
      for(Object vid : allVids) {
         if(((String)vid).length() > 0) {
            nonEmptyVids.add(vid);
         }
      }

      ActiveVids.vids = nonEmptyVids;
      MonitorUtils.monitorEvent(null, "vids_count", null, Collections.singletonMap("vids_count", ((ArrayList)ActiveVids.vids).size()));
   }
}
