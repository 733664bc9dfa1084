package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderC extends ArityFunction2 implements Function0 {
   public SettingsProviderC() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingC is read only when invoked, never at construction.
      return SettingsRegistry2.settingC.getValue();
   }
}
