/*
 * Returns the sandbox_rules_experiment_group entry of the app info's remoteConfig, looked up on
 * every invoke rather than when the provider is built.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SandboxRulesGroupProvider extends Lambda implements Function0 {
   public final AppContextHolder holder;

   public SandboxRulesGroupProvider(AppContextHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      return this.holder.requireAppInfo().remoteConfig.optString("sandbox_rules_experiment_group");
   }
}
