package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderG extends ArityFunction2 implements Function0 {
   public SettingsProviderG() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingG is read only when invoked, never at construction.
      return SettingsRegistry2.settingG.getValue();
   }
}
