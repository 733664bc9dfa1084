package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderW extends ArityFunction2 implements Function0 {
   public SettingsProviderW() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingW is read only when invoked, never at construction.
      return SettingsRegistry2.settingW.getValue();
   }
}
