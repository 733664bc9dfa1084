/*
 * Base for tasks that pre-inflate one layout per activity and keep the results in a shared,
 * lock-guarded list of view sets keyed by layout id. preInflate clears the done flag, registers a
 * new view set, fills it, then schedules cache cleanup tied to the activity. The nested
 * boot-finish task later sets the done flag under the same lock and posts follow-up work to the
 * main thread.
 */
package com.ss.android.ugc.aweme.legoImp.inflate;

import common.ActivityTracker;
import common.BaseLegoTask;
import common.ClearCacheTask;
import X.LegoTask;
import X.StartUpType;
import common.TaskExecutor2;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import common.ViewUtils;

import callbacks.InflateCallable;
import callbacks.OwnerRunnable;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.tiktok.lite.go.R;

import handler.MainThreadHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class X2CBaseInflate implements BaseLegoTask {
   /**
    * Guarded by viewCache's monitor; each preInflate call clears it and inflateTask sets it.
    */
   public boolean inflateDone = false;
   public final LegoTask inflateTask = new LegoTask() {
      @Override
      public final String key() {
         return this.keyString();
      }

      @Override
      public final String keyString() {
         return this.getClass().getSimpleName();
      }

      @Override
      public final int priority() {
         return 3;
      }

      @Override
      public final void run(Context context) {
         X2CBaseInflate inflate = X2CBaseInflate.this;
         // This locks the same list that preInflate locks, so the flag change is ordered against a
         // concurrent registration of a new view set.
         synchronized (inflate.viewCache) {
            inflate.inflateDone = true;
         }
         new MainThreadHandler(Looper.getMainLooper()).post(new OwnerRunnable(inflate, 4));
      }

      @Override
      public final boolean serialExecute() {
         return false;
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
      public final TriggerType triggerType() {
         return TriggerTypes.of(this);
      }

      @Override
      public final TaskType type() {
         return TaskType.BOOT_FINISH;
      }
   };
   /**
    * Each preInflate call with a non-null activity appends one set, so repeated calls for one
    * activity leave several sets in the list.
    */
   public final List<SparseArray<View>> viewCache = new ArrayList<>();

   @Override
   public final void preInflate(Activity activity) {
      if (activity != null) {
         SparseArray<View> views = new SparseArray<>();
         synchronized (viewCache) {
            inflateDone = false;
            // The set is registered before it is filled, so the inflation below runs outside the
            // lock.
            viewCache.add(views);
         }
         // Inflates the layout into this call's view set.
         views.put(R.layout.vb, ViewUtils.inflate(activity, R.layout.vb, new FrameLayout(activity), false, -1));
         clearCacheFor(activity);
      }
   }

   public final void clearCacheFor(Activity activity) {
      // Off the main thread the work is handed to TaskExecutor2 as a callable. On the main thread
      // a cleanup task keyed by the activity's hash code is posted instead, so a null activity on
      // the main thread does nothing.
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
         TaskExecutor2.submit(new InflateCallable(this, activity, 2), TaskExecutor2.executor, null);
      } else {
         if (activity != null) {
            int hashCode = activity.hashCode();
            ActivityTracker.dispatcher.post(new ClearCacheTask(this, hashCode));
         }

      }
   }

   @Override
   public final String key() {
      return this.keyString();
   }

   @Override
   public final String keyString() {
      return this.getClass().getSimpleName();
   }

   @Override
   public final int priority() {
      return 3;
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
   public final TriggerType triggerType() {
      return TriggerType.INFLATE;
   }
}
