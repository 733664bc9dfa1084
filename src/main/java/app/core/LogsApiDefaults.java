/*
 * Calls LogsApi.putLogs after filling in defaults for selected arguments.
 */
package app.core;

import java.util.Map;

import ttp.orbu.sdk.network.request.APIPutLogsDetailsBody;

public final class LogsApiDefaults {
   /**
    * A non-null marker is rejected with an exception.
    */
   public static Object putLogs$default(LogsApi api, Map headers, String clientVersion, String appVersion, String xOs, String apiVersion, String appId, String logId, APIPutLogsDetailsBody body, ContinuationCallback2 continuation, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("");
      } else {
         // The mask bits give defaults for headers (1), clientVersion (2), appVersion (4), xOs
         // (8), apiVersion (16) and logId (64). appId, body and the continuation are always passed
         // as given. For example, mask 18 sends the given values but uses "1.0.2" and "v1".
         if ((mask & 1) != 0) {
            headers = MapUtils2.emptyMap();
         }

         if ((mask & 2) != 0) {
            clientVersion = "1.0.2";
         }

         if ((mask & 4) != 0) {
            // Defaults to null, so Retrofit leaves the app_version header off.
            appVersion = null;
         }

         if ((mask & 8) != 0) {
            xOs = "android";
         }

         if ((mask & 16) != 0) {
            apiVersion = "v1";
         }

         if ((mask & 64) != 0) {
            logId = "logId1";
         }

         return api.putLogs(headers, clientVersion, appVersion, xOs, apiVersion, appId, logId, body, continuation);
      }
   }
}
