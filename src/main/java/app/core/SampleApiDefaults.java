/*
 * Fills default values into the arguments of the two SampleApi calls, then calls them.
 */
package app.core;

import java.util.Map;

public final class SampleApiDefaults {
   /**
    * Throws if marker is non-null. Only bits 16 (headers), 32 (clientVersion), 64 (appVersion) and
    * 128 (xOs) are read. The path values, body, client-generated id, masBucketId and continuation
    * are always passed through unchanged. For example, mask 48 sends an empty header map and
    * client version "1.0.2".
    */
   public static Object postSample$default(SampleApi api, String apiVersion, String appId, SampleBody body, String clientGeneratedId, Map headers, String clientVersion, String appVersion, String xOs, String masBucketId, ContinuationCallback2 continuation, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("");
      } else {
         if ((mask & 16) != 0) {
            headers = MapUtils2.emptyMap();
         }

         if ((mask & 32) != 0) {
            clientVersion = "1.0.2";
         }

         if ((mask & 64) != 0) {
            // A null app version lets Retrofit leave the app_version header off.
            appVersion = null;
         }

         if ((mask & 128) != 0) {
            xOs = "android";
         }

         return api.postSample(apiVersion, appId, body, clientGeneratedId, headers, clientVersion, appVersion, xOs, masBucketId, continuation);
      }
   }

   /**
    * Uses the same mask layout as postSample$default. Since there is no masBucketId argument, the
    * continuation takes its place.
    */
   public static Object postSampleNoBucket$default(SampleApi api, String apiVersion, String appId, SampleBody body, String clientGeneratedId, Map headers, String clientVersion, String appVersion, String xOs, ContinuationCallback2 continuation, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("");
      } else {
         if ((mask & 16) != 0) {
            headers = MapUtils2.emptyMap();
         }

         if ((mask & 32) != 0) {
            clientVersion = "1.0.2";
         }

         if ((mask & 64) != 0) {
            appVersion = null;
         }

         if ((mask & 128) != 0) {
            xOs = "android";
         }

         return api.postSampleNoBucket(apiVersion, appId, body, clientGeneratedId, headers, clientVersion, appVersion, xOs, continuation);
      }
   }
}
