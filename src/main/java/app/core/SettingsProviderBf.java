package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBf extends ArityFunction2 implements Function0 {
   public SettingsProviderBf() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBf is read only when invoked, never at construction.
      return SettingsRegistry2.settingBf.getValue();
   }
}
