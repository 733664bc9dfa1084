/*
 * Keeps server configs in one list field, seeded from the GeneralConfig's serverConfigs, or null
 * when there is no config. find and store match entries by the identity of their name; find falls
 * back to a default, store replaces or appends, and storeAll adopts the caller's list.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Server configs are kept in a list; store never edits the current list in place but swaps in a
 * new one.
 */
public final class ServerConfigListStore implements ServerConfigStore {
   /**
    * Null while no list exists; store then starts one, and readers always get the current list
    * object itself.
    */
   public List<ServerConfig> items;

   public ServerConfigListStore(GeneralConfig config) {
      this.items = config != null ? config.serverConfigs : null;
   }

   @Override
   public ServerConfig find(Endpoint name) {
      ServerConfig serverConfig = null;
      List<ServerConfig> servers = this.items;
      if (servers != null) {
         for (ServerConfig next : servers) {
            // Names are compared with ==, so lookups depend on Endpoint instance identity.
            if (next.name == name) {
               serverConfig = next;
               break;
            }
         }
      }
      // A name with no entry gets a fresh default config, never null; that default is not stored.
      return serverConfig != null ? serverConfig : new ServerConfig(name, null, 0, null, null, null, 62);
   }

   @Override
   public void store(ServerConfig serverConfig) {
      List<ServerConfig> servers = this.items;
      if (servers != null) {
         ServerConfig serverConfig2 = null;
         for (ServerConfig next : servers) {
            // This loop only decides between replacing and appending; the rebuild below swaps
            // every entry with the same name.
            if (next.name == serverConfig.name) {
               serverConfig2 = next;
               break;
            }
         }
         // Replace the matching entry where it sits, so list order is kept.
         if (serverConfig2 != null) {
            // e.g. [a, b, c] with b's name matching becomes [a, new, c] in a list presized to
            // three.
            ArrayList arr = new ArrayList(CollectionsKt.collectionSizeOrDefault(servers, 10));
            for (ServerConfig next2 : servers) {
               arr.add(next2.name == serverConfig.name ? serverConfig : next2);
            }
            this.items = arr;
            return;
         }
         // Unknown name: append to a copy of the list.
         List<ServerConfig> arr2 = new ArrayList<>(servers);
         arr2.add(serverConfig);
         this.items = arr2;
         return;
      }
      // No list yet, so start one holding only this entry.
      this.items = Collections.singletonList(serverConfig);
   }

   @Override
   public void storeAll(List<ServerConfig> items) {
      // The caller's list is kept as is, so its later changes show here and null empties the
      // store.
      this.items = items;
   }
}
