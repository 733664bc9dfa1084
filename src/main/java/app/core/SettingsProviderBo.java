package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBo extends ArityFunction2 implements Function0 {
   public SettingsProviderBo() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBo is read only when invoked, never at construction.
      return SettingsRegistry2.settingBo.getValue();
   }
}
