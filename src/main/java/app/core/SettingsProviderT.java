package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderT extends ArityFunction2 implements Function0 {
   public SettingsProviderT() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingT is read only when invoked, never at construction.
      return SettingsRegistry2.settingT.getValue();
   }
}
