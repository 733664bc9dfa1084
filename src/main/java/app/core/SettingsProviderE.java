package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderE extends ArityFunction2 implements Function0 {
   public SettingsProviderE() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingE is read only when invoked, never at construction.
      return SettingsRegistry2.settingE.getValue();
   }
}
