package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderA extends ArityFunction2 implements Function0 {
   public SettingsProviderA() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingA is read only when invoked, never at construction.
      return SettingsRegistry2.settingA.getValue();
   }
}
