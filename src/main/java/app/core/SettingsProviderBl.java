package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBl extends ArityFunction2 implements Function0 {
   public SettingsProviderBl() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBl is read only when invoked, never at construction.
      return SettingsRegistry2.settingBl.getValue();
   }
}
