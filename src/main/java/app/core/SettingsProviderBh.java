package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBh extends ArityFunction2 implements Function0 {
   public SettingsProviderBh() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBh is read only when invoked, never at construction.
      return SettingsRegistry2.settingBh.getValue();
   }
}
