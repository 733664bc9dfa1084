/*
 * Lists the kinds of value a saved config entry can hold.
 */
package com.bytedance.ies.abmock;

public final class SaveConfigType {
   public static enum ConfigType {
      BOOLEAN,
      INT,
      LONG,
      DOUBLE,
      FLOAT,
      STRING,
      STRING_ARRAY,
      OBJECT;
   }
}
