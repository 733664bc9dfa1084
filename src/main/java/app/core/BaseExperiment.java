/*
 * Base for experiment handlers. It holds a listener registry, a state name, an optional active
 * time window and a disable delay, all parsed from JSON config. parseConfig fills these fields,
 * and isActiveNow then checks the enabled flag and the window against the current time.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.NetworklibUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class BaseExperiment implements ExperimentHandler {
   public final TaskRegistry listeners = new TaskRegistry();
   public String stateName = "";
   public Date startTime = null;
   public Date endTime = null;
   public boolean enabled = true;
   public long delayDisableTimeMs = 1000L;

   public BaseExperiment() {
   }

   public abstract void onReset();

   public abstract DelayLevel getState();

   @Override
   public RawRequest transform(RawRequest request) {
      return request;
   }

   @Override
   public void removeListener(RawRequest listener) {
      // A null listener is ignored. Otherwise the listener is dropped from both the active and the
      // pending request sets.
      if(listener == null) {
         return;
      }

      ((CopyOnWriteArraySet)this.listeners.requests).remove(listener);
      ((CopyOnWriteArraySet)this.listeners.pendingRequests).remove(listener);
   }

   public boolean parseConfig(JSONObject config) {
      this.stateName = config.optString("state_name", "");
      // A config without a state_name is rejected and leaves the other fields untouched.
      if(TextUtils.isEmpty(this.stateName)) {
         return false;
      } else {
         config.optInt("state", -1);
         long delayMs = (long)config.optInt("delay_disable_time_ms", 1000);
         this.delayDisableTimeMs = delayMs;
         // A zero or negative delay falls back to 1000 ms; for example, -5 becomes 1000.
         this.delayDisableTimeMs = delayMs > 0L?delayMs:1000L;
         String lifecycle = config.optString("lifecycle");
         if(!"".equals(lifecycle)) {
            ArrayList<Date> dates = new ArrayList<>();
            // A lifecycle that fails to parse, or that does not yield exactly two dates, disables
            // the experiment but still counts as a parsed config.
            if(!NetworklibUtils.splitIso8601TimeSegmentToList(lifecycle, dates) || dates.size() != 2) {
               this.enabled = false;
               return true;
            }

            this.enabled = true;
            this.startTime = dates.get(0);
            this.endTime = dates.get(1);
         }

         return true;
      }
   }

   public final boolean isActiveNow() {
      if(!this.enabled) {
         return false;
      } else {
         if(this.startTime != null && this.endTime != null) {
            Date now = new Date();
            // Both bounds are exclusive. Without a window, an enabled experiment is always active.
            return now.after(this.startTime) && now.before(this.endTime);
         }

         return true;
      }
   }
}
