/*
 * Forwards each report to AppLog.recordMiscLog with the same context, event and params; getChannel
 * returns AppLog's current session id and getSource its server device id, while init does nothing.
 */
package app.core;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public final class AppLogAdapter implements PreloadEventReporter {
   @Override
   public final void init() {
   }

   @Override
   public final void report(Context context, String event, JSONObject params) {
      AppLog.recordMiscLog(context, event, params);
   }

   @Override
   public final String getChannel() {
      return AppLog.getCurrentSessionId();
   }

   @Override
   public final String getSource() {
      return AppLog.getServerDeviceId();
   }
}
