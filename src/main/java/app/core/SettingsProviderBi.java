/*
 * Zero-argument function that returns whatever SettingsRegistry2.settingBi.getValue() yields when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProviderBi extends Lambda implements Function0 {
   public SettingsProviderBi() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return SettingsRegistry2.settingBi.getValue();
   }
}
