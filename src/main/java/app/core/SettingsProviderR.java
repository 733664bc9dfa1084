package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderR extends ArityFunction2 implements Function0 {
   public SettingsProviderR() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingR is read only when invoked, never at construction.
      return SettingsRegistry2.settingR.getValue();
   }
}
