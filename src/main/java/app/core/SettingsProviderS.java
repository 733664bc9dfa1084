package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderS extends ArityFunction2 implements Function0 {
   public SettingsProviderS() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingS is read only when invoked, never at construction.
      return SettingsRegistry2.settingS.getValue();
   }
}
