/*
 * Zero-argument function that returns whatever SettingsRegistry2.settingN.getValue() yields when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProviderN extends Lambda implements Function0 {
   public SettingsProviderN() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return SettingsRegistry2.settingN.getValue();
   }
}
