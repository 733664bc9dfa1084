/*
 * Forwards an experiment request to the host service under the client key given at construction
 * and returns the host's response string.
 */
package app.core;

import com.ss.android.service.IAbTaskHostService;

public final class AbDataFetcher implements ExperimentRequester {
   public final ClientAbInitializer owner;
   public final IAbTaskHostService hostService;
   public final String clientKey;

   public AbDataFetcher(ClientAbInitializer owner, IAbTaskHostService hostService, String clientKey) {
      this.owner = owner;
      this.hostService = hostService;
      this.clientKey = clientKey;
   }

   @Override
   public final String request(String params) {
      // Any exception from the host call is printed and becomes a null result, so callers must
      // treat null as a failed fetch.
      try {
         return this.hostService.fetchClientAbData(this.clientKey, params);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
