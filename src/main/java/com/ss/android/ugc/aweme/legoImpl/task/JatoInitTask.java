/*
 * A background task that initialises JatoLite and then applies several Jato runtime tweaks, each
 * behind its own gate. JatoGate with 1 asks for a GC block of 3000. JatoFlags 1, 8 and 16 turn on,
 * in turn, class-verify disabling, VM shrinking and texture buffer queue optimisation. The value 2
 * in JatoConfig's integer turns on CPU and GPU boosts of 7000 each.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.BootTimerHolder;
import X.BootTimerRecorder;
import X.ExecutorProvider;
import X.JatoConfig;
import X.JatoFlags;
import X.JatoGate;
import X.JatoCallback;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.bytedance.common.jato.Jato;
import com.bytedance.common.jato.JatoLite;

public final class JatoInitTask implements LegoTask {
   public static final JatoInitTask INSTANCE = new JatoInitTask();

   @Override
   public final TaskType type() {
      return TaskType.BACKGROUND;
   }

   @Override
   public final StartUpType startUpType() {
      return StartUpType.ALL;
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
      return "JatoInitTask";
   }

   @Override
   public final void run(Context context) {
      // Init runs first, before any of the gated Jato calls below, with ExecutorProvider's
      // executor and a new JatoCallback.
      JatoLite.init(context, false, new JatoCallback(), ExecutorProvider.getExecutor(), null);
      if (JatoGate.isEnabled(1)) {
         Jato.requestBlockGc(3000L);
      }

      // Only this step is timed, under method_init_jatoverify. Unlike InitTTNetTask, it does not
      // check the recorder's enabled flag first.
      if (JatoFlags.isEnabled(1)) {
         BootTimerRecorder recorder = BootTimerHolder.INSTANCE;
         recorder.start("method_init_jatoverify", false);
         Jato.disableClassVerify();
         recorder.stop("method_init_jatoverify", false);
      }

      if (JatoFlags.isEnabled(8)) {
         Jato.shrinkVM();
      }

      if (JatoFlags.isEnabled(16)) {
         Jato.optTextureBufferQueue();
      }

      // Masks the integer with 2. A value of 3 (binary 11) passes, while 4 (binary 100) does not,
      // and both boosts then stay off.
      if ((((Number)JatoConfig.INSTANCE.getValue()).intValue() & 2) == 2) {
         Jato.tryCpuBoost(7000L);
         Jato.tryGpuBoost(7000L);
      }

   }
}
