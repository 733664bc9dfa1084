package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderI extends ArityFunction2 implements Function0 {
   public SettingsProviderI() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingI is read only when invoked, never at construction.
      return SettingsRegistry2.settingI.getValue();
   }
}
