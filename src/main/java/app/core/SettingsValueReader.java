/*
 * Looks up a setting by key in the mirrored preference store and converts it to the requested
 * type. A value is returned only for a plain Class type whose key exists in the store. Otherwise,
 * or on any exception, the result is null.
 */
package app.core;

import java.lang.reflect.Type;

public final class SettingsValueReader implements ExperimentProvider {
   @Override
   public final Object lookup(String key, Type type) {
      try {
         if(type instanceof Class) {
            Class valueClass = (Class)type;
            MirroredPreferenceStore store = MirroredPreferenceStore.INSTANCE;
            if(store.getPrefs().contains(key)) {
               // Types are checked in this order. A class that matches none of them falls through
               // to null even when the key exists.
               if(valueClass == Boolean.TYPE) {
                  return Boolean.valueOf(store.getBoolean2(key, false));
               }

               if(valueClass == Integer.TYPE) {
                  return Integer.valueOf(store.getInt2(-1000, key));
               }

               if(valueClass.equals(String.class)) {
                  return store.getString2(key, "");
               }

               if(valueClass == Long.TYPE) {
                  return Long.valueOf(store.getLong2(-1000L, key));
               }

               if(valueClass == Float.TYPE) {
                  return Float.valueOf(store.getFloat2(-1000.0F, key));
               }

               if(valueClass.equals(Double.class)) {
                  return Double.valueOf(store.getDouble2(key, -1000.0D));
               }

               if(String[].class.isAssignableFrom(valueClass)) {
                  return store.getStringArray(key);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }
}
