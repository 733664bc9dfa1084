package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderJ extends ArityFunction2 implements Function0 {
   public SettingsProviderJ() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingJ is read only when invoked, never at construction.
      return SettingsRegistry2.settingJ.getValue();
   }
}
