/*
 * Zero-argument function that returns whatever SettingsRegistry2.settingJ.getValue() yields when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProviderJ extends Lambda implements Function0 {
   public SettingsProviderJ() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return SettingsRegistry2.settingJ.getValue();
   }
}
