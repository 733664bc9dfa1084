/*
 * Zero-argument function that returns whatever SettingsRegistry2.settingE.getValue() yields when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProviderE extends Lambda implements Function0 {
   public SettingsProviderE() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return SettingsRegistry2.settingE.getValue();
   }
}
