package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBk extends ArityFunction2 implements Function0 {
   public SettingsProviderBk() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBk is read only when invoked, never at construction.
      return SettingsRegistry2.settingBk.getValue();
   }
}
