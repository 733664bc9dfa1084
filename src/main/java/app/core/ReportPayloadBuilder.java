package app.core;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A utility class that copies the known fields of a payload into a new JSON object.
 * Non-string values of the context object are converted into strings.
 */
public final class ReportPayloadBuilder {

  /**
   * Builds the JSON object for the provided payload.
   *
   * @param responseOrRequestPayload the object to read the fields from, may be {@code null}.
   * @return the new JSON object, empty if the payload is {@code null}.
   * @throws JSONException if a context value cannot be read.
   */
  public static JSONObject build(JSONObject responseOrRequestPayload) throws JSONException {

    // The result is always a new object, and it stays empty when the payload is null.
    JSONObject object = new JSONObject();
    if (responseOrRequestPayload != null) {

      /* Copy the pid field. */
      String pidString = responseOrRequestPayload.optString("pid", "");
      // An absent or empty pid is left out of the result rather than written as an empty string.
      // The same rule applies to bid, env and release.
      if (pidString.length() > 0) {
        MonitorJsonUtils.putString("pid", pidString, object);
      }

      /* Copy the bid field. */
      String bidString = responseOrRequestPayload.optString("bid", "");
      if (bidString.length() > 0) {
        MonitorJsonUtils.putString("bid", bidString, object);
      }

      /* Turn every non-string context value into its string form, then add the context. */
      JSONObject contextInfo = responseOrRequestPayload.optJSONObject("context");
      if (contextInfo != null) {
        Iterator<String> keys = contextInfo.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          // Keys come from the same object, so get finds each one here.
          Object malProguardJSONObject = contextInfo.get(key);
          // Non-string values are rewritten in the payload's own context object, so the caller's
          // payload changes too. For example, 42 becomes "42" and a nested object becomes its JSON
          // text.
          if ((malProguardJSONObject != null) && !(malProguardJSONObject instanceof String)) {
            String jsonString = malProguardJSONObject.toString();
            MonitorJsonUtils.putString(key, jsonString, contextInfo);
          }
        }
        // The same context object is placed into the result, even when it has no keys.
        MonitorJsonUtils.putValue(contextInfo, "context", object);
      }

      /* Copy the environment field. */
      String env = responseOrRequestPayload.optString("env", "");
      if (env.length() > 0) {
        MonitorJsonUtils.putString("env", env, object);
      }

      /* Copy the release field. */
      String release = responseOrRequestPayload.optString("release", "");
      if (release.length() > 0) {
        MonitorJsonUtils.putString("release", release, object);
      }
    }
    return object;
  }
}
