/*
 * Supplies the common parameters and the session id for monitor events. Each call builds a new
 * HashMap, so the caller may change it freely. The session id is read from SessionStore on every
 * call.
 */
package app.core;

import X.EventUtils;

import java.util.HashMap;
import java.util.Map;

public final class MonitorCommonParamsProvider implements CommonParamsSource {
   @Override
   public final Map<String, String> getCommonParams() {
      HashMap<String, String> params = new HashMap<>();
      // Shared params go in first, then "oversea" is set to "1", replacing any value the shared
      // step put there.
      EventUtils.addCommonParams(params, true);
      params.put("oversea", String.valueOf(1));
      return params;
   }

   @Override
   public final String getSessionId() {
      return SessionStore.sessionId;
   }
}
