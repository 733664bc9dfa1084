/*
 * A main-thread task that adds a LocaleChangeListener, built with the start-up context, to the
 * listener list of LocaleHolder.INSTANCE. It only adds the listener and changes nothing else.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.LanguageProvider;
import X.LegoTask;
import X.LocaleChangeListener;
import X.LocaleHolder;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LocaleSwitchTask implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.MAIN;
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
      return "LocaleSwitchTask";
   }

   @Override
   public final void run(Context context) {
      // The listener list is cast to CopyOnWriteArrayList, so any other list type would throw
      // ClassCastException here. That list type lets others iterate over it while this add
      // happens.
      LanguageProvider provider = LocaleHolder.INSTANCE;
      LocaleChangeListener listener = new LocaleChangeListener(context);
      ((CopyOnWriteArrayList)provider.listeners).add(listener);
   }
}
