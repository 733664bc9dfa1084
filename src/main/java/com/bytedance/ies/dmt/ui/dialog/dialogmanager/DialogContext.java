/*
 * Ties a dialog to the lifecycle of its host and forwards dialog events to an optional callback.
 * The constructor subscribes the instance to the host's lifecycle. Destruction removes the
 * dialog's type from DialogManager, and resume and stop refresh visibility for framework
 * fragments.
 */
package com.bytedance.ies.dmt.ui.dialog.dialogmanager;

import X.DialogCallback;
import X.DialogManager;
import X.DialogParams;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import android.app.Fragment;

import java.util.List;

public class DialogContext implements LifecycleObserver, DialogCallback {
   public DialogCallback callback;
   public LifecycleOwner host;
   public final int style;
   public final int type;
   /**
    * Starts as true and changes only when the host is an android.app.Fragment.
    */
   public boolean visible = true;

   public DialogContext(DialogParams params, byte marker) {
      this.type = params.type;
      this.host = params.host;
      this.callback = params.callback;
      // params.host must be non-null, or this line throws a NullPointerException. Registering here
      // means the lifecycle callbacks below fire without any further setup.
      this.host.getLifecycle().addObserver(this);
      this.style = params.style;
   }

   @Override
   public final void notifyClose() {
      // With no callback set, each notification is silently dropped.
      if (this.callback != null) {
         this.callback.notifyClose();
      }

   }

   @Override
   public final void notifyItemAt(List<Integer> items, int index) {
      if (this.callback != null) {
         this.callback.notifyItemAt(items, index);
      }

   }

   @Override
   public final void notifyItems(List<Integer> items) {
      if (this.callback != null) {
         this.callback.notifyItems(items);
      }

   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_DESTROY
   )
   public void onDestroy() {
      // The dialog is removed by its type, so entries are keyed by type.
      DialogManager.instance.remove(this.type);
   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_RESUME
   )
   public void onResume() {
      LifecycleOwner owner = this.host;
      if (owner instanceof Fragment) {
         // Reads the fragment's user-visible hint again on each resume and stop. Other hosts keep
         // the last value.
         this.visible = ((Fragment) owner).getUserVisibleHint();
      }

   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_STOP
   )
   public void onStop() {
      LifecycleOwner owner = this.host;
      if (owner instanceof Fragment) {
         this.visible = ((Fragment) owner).getUserVisibleHint();
      }

   }
}
