/*
 * Keeps named providers in thread-safe maps grouped under integer keys, though register and
 * getProvider only use one bucket. Registration creates that bucket on demand, and lookup returns
 * null until something is registered under the key.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderRegistry extends Provider {
   public static final List<Registration> registrations = new ArrayList<>();
   public final ConcurrentHashMap<Integer, ConcurrentHashMap<String, Provider>> providersByKey = new ConcurrentHashMap<>();

   public ProviderRegistry() {
      new ConcurrentHashMap<>();
      new HashSet<>();
      new ConcurrentHashMap<>();
      new LinkedHashMap<>();
      new LinkedHashMap<>();
      new ConcurrentHashMap<>();
   }

   public Provider getProvider(String key) {
      ConcurrentHashMap<String, Provider> providers = this.providersByKey.get(0);
      if (providers != null) {
         // ConcurrentHashMap rejects nulls, so a null key throws NullPointerException here, as a
         // null key or provider does in register.
         return providers.get(key);
      }
      return null;
   }

   // providers are always stored under key 0
   public static void register(ProviderRegistry registry, String key, Provider provider) {
      ConcurrentHashMap map = registry.providersByKey;
      Integer defaultKey = 0;
      Object providers = map.get(defaultKey);
      if (providers == null) {
         providers = new ConcurrentHashMap<>();
         // putIfAbsent settles a race: if another thread created the bucket first, its map is
         // used, so neither registration is lost.
         Object existing = map.putIfAbsent(defaultKey, providers);
         if (existing != null) {
            providers = existing;
         }
      }

      ((Map) providers).put(key, provider);
   }
}
