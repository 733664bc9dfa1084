/*
 * Contract for keeping server configs, replaced as a whole with storeAll or one at a time with
 * store.
 */
package app.core;

import java.util.List;

/**
 * Stores ServerConfig entries and looks them up by ServerName.
 */
public interface ServerConfigStore
{
   
   void storeAll(final List<ServerConfig> configs);
   
   ServerConfig find(ServerName host);
   
   void store( ServerConfig config);
}
