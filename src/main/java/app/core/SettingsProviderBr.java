package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBr extends ArityFunction2 implements Function0 {
   public SettingsProviderBr() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBr is read only when invoked, never at construction.
      return SettingsRegistry2.settingBr.getValue();
   }
}
