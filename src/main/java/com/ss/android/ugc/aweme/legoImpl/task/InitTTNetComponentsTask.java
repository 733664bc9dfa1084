/*
 * A background task that registers TtnetComponents' callback and config, but only when
 * TtnetComponents.enabled and TtnetConfig's enabled flag are both true. It then marks
 * TtnetComponents as initialized. That flag is set even when registration is skipped, so it
 * records that the task ran, not that registration happened. Cold starts schedule it as
 * FOREGROUND, warm ones as ALL.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ColdStartCheck;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.TtnetComponents;

import android.content.Context;

import app.core.TtnetConfig;

public final class InitTTNetComponentsTask implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.BACKGROUND;
   }

   @Override
   public final StartUpType startUpType() {
      StartUpType result;
      if (ColdStartCheck.isColdStart()) {
         result = StartUpType.FOREGROUND;
      } else {
         result = StartUpType.ALL;
      }

      return result;
   }

   @Override
   public final int targetProcess() {
      return 1048575;
   }

   @Override
   public final int priority() {
      return 3;
   }

   @Override
   public final boolean serialExecute() {
      return false;
   }

   @Override
   public final String key() {
      return this.keyString();
   }

   @Override
   public final TriggerType triggerType() {
      return TriggerTypes.of(this);
   }

   @Override
   public final String keyString() {
      return "InitTTNetComponentsTask";
   }

   @Override
   public final void run(Context context) {
      // Short-circuits: TtnetConfig.enabledFlag is read only when TtnetComponents.enabled is true.
      if (TtnetComponents.enabled && ((Boolean)TtnetConfig.enabledFlag.getValue()).booleanValue()) {
         TtnetComponents.register(TtnetComponents.callback, TtnetComponents.config);
      }

      TtnetComponents.initialized = true;
   }
}
