package app.core;

import kotlin.jvm.functions.Function0;

public final class SettingsProviderQ extends ArityFunction2 implements Function0 {
   public SettingsProviderQ() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // settingQ is read only when invoked, never at construction.
      return SettingsRegistry2.settingQ.getValue();
   }
}
