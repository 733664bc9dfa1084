package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderV extends ArityFunction2 implements Function0 {
   public SettingsProviderV() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingV is read only when invoked, never at construction.
      return SettingsRegistry2.settingV.getValue();
   }
}
