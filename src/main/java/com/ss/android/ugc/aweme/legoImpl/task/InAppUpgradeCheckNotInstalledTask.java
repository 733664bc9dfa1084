/*
 * Runs after boot finishes to restore an upgrade the user already confirmed and then start a new
 * upgrade check. It first initialises ActivityResultHelper with the context, then reads that
 * helper's static upgradeConfig and upgradeManager. If the user confirmed, the current session is
 * switched to UpdateMode.INSTANCE. It then reports through UpgradeReporter and asks
 * UpgradeManagerFactory for a manager whose session starts a check, with UpgradeChecker.INSTANCE
 * wrapped in an UpgradeCallback.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ActivityResultHelper;
import X.AppContextHolder;
import X.LegoTask;
import X.SharedPrefsHelper;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.UpdateMode;
import X.UpgradeCallback;
import X.UpgradeChecker;
import X.UpgradeManager;
import X.UpgradeManagerFactory;
import X.UpgradeReporter;
import X.UpgradeSession;

import android.content.Context;

public final class InAppUpgradeCheckNotInstalledTask implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.BOOT_FINISH;
   }

   @Override
   public final StartUpType startUpType() {
      return StartUpType.ALL;
   }

   @Override
   public final int targetProcess() {
      return 1;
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
      return "InAppUpgradeCheckNotInstalledTask";
   }

   @Override
   public final void run(Context context) {
      // Comes first because the condition below reads ActivityResultHelper's static state.
      ActivityResultHelper.init(context);
      // All three must hold: a non-zero strategy, a manager, and a stored user_confirm_update of
      // true. A missing preference counts as false.
      if (ActivityResultHelper.upgradeConfig.inappUpgradeStrategy != 0 && ActivityResultHelper.upgradeManager != null && SharedPrefsHelper.get().getBoolean("user_confirm_update", false)) {
         UpgradeManager manager = ActivityResultHelper.upgradeManager;
         if (manager != null) {
            UpgradeSession session = manager.getSession();
            if (session != null) {
               session.setMode(UpdateMode.INSTANCE);
            }
         }
      }

      UpgradeReporter.report(null, Boolean.TRUE);
      UpgradeChecker checker = UpgradeChecker.INSTANCE;
      // Any Throwable from creating the manager or starting the check is swallowed, so the check
      // can fail without breaking this task. A null manager skips the check.
      try {
         UpgradeManager manager = UpgradeManagerFactory.create(AppContextHolder.application);
         if (manager != null) {
            manager.getSession().startCheck(new UpgradeCallback<>(checker, null));
         }
      } catch (Throwable e) {
         // a failed upgrade check is ignored
      }
   }
}
