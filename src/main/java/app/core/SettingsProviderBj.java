/*
 * Zero-argument function that returns whatever SettingsRegistry2.settingBj.getValue() yields when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProviderBj extends Lambda implements Function0 {
   public SettingsProviderBj() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return SettingsRegistry2.settingBj.getValue();
   }
}
