package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderH extends ArityFunction2 implements Function0 {
   public SettingsProviderH() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingH is read only when invoked, never at construction.
      return SettingsRegistry2.settingH.getValue();
   }
}
