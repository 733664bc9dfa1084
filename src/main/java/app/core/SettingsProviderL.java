package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderL extends ArityFunction2 implements Function0 {
   public SettingsProviderL() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingL is read only when invoked, never at construction.
      return SettingsRegistry2.settingL.getValue();
   }
}
