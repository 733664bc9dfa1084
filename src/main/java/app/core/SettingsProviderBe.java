package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBe extends ArityFunction2 implements Function0 {
   public SettingsProviderBe() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBe is read only when invoked, never at construction.
      return SettingsRegistry2.settingBe.getValue();
   }
}
