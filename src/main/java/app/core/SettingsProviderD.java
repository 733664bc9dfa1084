package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderD extends ArityFunction2 implements Function0 {
   public SettingsProviderD() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingD is read only when invoked, never at construction.
      return SettingsRegistry2.settingD.getValue();
   }
}
