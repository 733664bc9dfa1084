/*
 * Final class exposing one instance method, resolve, that takes an int id.
 */
package app.core;

public final class StringResolver {
   public final String resolve(int resourceId) {
      throw null;
   }
}
