package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderK extends ArityFunction2 implements Function0 {
   public SettingsProviderK() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingK is read only when invoked, never at construction.
      return SettingsRegistry2.settingK.getValue();
   }
}
