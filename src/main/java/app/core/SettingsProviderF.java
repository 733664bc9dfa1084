package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderF extends ArityFunction2 implements Function0 {
   public SettingsProviderF() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingF is read only when invoked, never at construction.
      return SettingsRegistry2.settingF.getValue();
   }
}
