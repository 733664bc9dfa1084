package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBc extends ArityFunction2 implements Function0 {
   public SettingsProviderBc() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBc is read only when invoked, never at construction.
      return SettingsRegistry2.settingBc.getValue();
   }
}
