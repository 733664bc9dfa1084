package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBp extends ArityFunction2 implements Function0 {
   public SettingsProviderBp() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBp is read only when invoked, never at construction.
      return SettingsRegistry2.settingBp.getValue();
   }
}
