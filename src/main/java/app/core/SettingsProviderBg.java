package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBg extends ArityFunction2 implements Function0 {
   public SettingsProviderBg() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBg is read only when invoked, never at construction.
      return SettingsRegistry2.settingBg.getValue();
   }
}
