package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderY extends ArityFunction2 implements Function0 {
   public SettingsProviderY() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingY is read only when invoked, never at construction.
      return SettingsRegistry2.settingY.getValue();
   }
}
