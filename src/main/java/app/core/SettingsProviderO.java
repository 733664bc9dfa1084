package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderO extends ArityFunction2 implements Function0 {
   public SettingsProviderO() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingO is read only when invoked, never at construction.
      return SettingsRegistry2.settingO.getValue();
   }
}
