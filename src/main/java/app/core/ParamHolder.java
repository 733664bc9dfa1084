/*
 * Final class with a no-argument constructor and no fields.
 */
package app.core;

import java.util.HashMap;

public final class ParamHolder {
   public ParamHolder() {
      new HashMap<>();
   }
}
