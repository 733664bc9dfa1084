/*
 * Zero-argument function that returns whatever SettingsRegistry2.settingBm.getValue() yields when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProviderBm extends Lambda implements Function0 {
   public SettingsProviderBm() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return SettingsRegistry2.settingBm.getValue();
   }
}
