package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderBj extends ArityFunction2 implements Function0 {
   public SettingsProviderBj() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingBj is read only when invoked, never at construction.
      return SettingsRegistry2.settingBj.getValue();
   }
}
