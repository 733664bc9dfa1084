package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderN extends ArityFunction2 implements Function0 {
   public SettingsProviderN() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingN is read only when invoked, never at construction.
      return SettingsRegistry2.settingN.getValue();
   }
}
