/*
 * A main-thread start-up task that does work only in debuggable builds, where it looks up the
 * ILocalAnyDoor service and calls initLocalAnyDoor. In other builds run does nothing. The start-up
 * type is FOREGROUND on a cold start and ALL otherwise.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import app.core.AppContextManager;
import X.ColdStartCheck;
import X.LegoTask;
import X.ServiceRegistry;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.localtest.api.ILocalAnyDoor;

public final class InitAnywhereService implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.MAIN;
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
      return "InitAnywhereService";
   }

   @Override
   public final void run(Context context) {
      // AppContextManager.debuggable gates everything, so the service lookup itself is skipped
      // outside debuggable builds.
      if (AppContextManager.debuggable) {
         ILocalAnyDoor door = ServiceRegistry.getService(ILocalAnyDoor.class, false);
         // A null lookup result is tolerated and leaves nothing initialised.
         if (door != null) {
            door.initLocalAnyDoor();
         }
      }

   }
}
