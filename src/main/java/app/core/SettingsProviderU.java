package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderU extends ArityFunction2 implements Function0 {
   public SettingsProviderU() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingU is read only when invoked, never at construction.
      return SettingsRegistry2.settingU.getValue();
   }
}
