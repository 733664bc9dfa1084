package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderX extends ArityFunction2 implements Function0 {
   public SettingsProviderX() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingX is read only when invoked, never at construction.
      return SettingsRegistry2.settingX.getValue();
   }
}
