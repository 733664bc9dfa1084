/*
 * Declares string-keyed put, get, contains and clear operations.
 */
package app.core;

public interface KeyValueStore {
   boolean putString(String key, String value);

   String getString(String key);

   boolean contains(String key);

   boolean clear();
}
