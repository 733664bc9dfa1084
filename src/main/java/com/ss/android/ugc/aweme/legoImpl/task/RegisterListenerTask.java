/*
 * A singleton startup task that, when run, posts a listener registration for the application to
 * TaskDispatcher, calls ProcessInitializer.init, and then stores the SparkConfig for 402 as
 * SparkManager's shared config. Its key is its fixed keyString, and it runs as a MAIN task, not
 * serially, at priority 3, with StartUpType ALL.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import app.lambdas.ListenerRegistration;
import app.layout.AppContext;
import app.layout.ProcessInitializer;
import app.layout.SparkConfig;
import app.layout.SparkManager;
import X.StartUpType;
import X.LegoTask;
import app.layout.TaskDispatcher;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.app.Application;
import android.content.Context;

public final class RegisterListenerTask implements LegoTask {
  /**
   * Shared single instance; the constructor takes no state, so every run behaves the same.
   */
  public static final RegisterListenerTask INSTANCE = new RegisterListenerTask();
  
  @Override
  public final String keyString() {
    return "RegisterListenerTask";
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
  public final String key() {
    return keyString();
  }
  
  @Override
  public final TaskType type() {
    return TaskType.MAIN;
  }
  
  @Override
  public final int priority() {
    return 3;
  }
  
  @Override
  public final TriggerType triggerType() {
    return TriggerTypes.of(this);
  }
  
  @Override
  public final int targetProcess() {
    // A mask with its low twenty bits set.
    return 1048575;
  }
  
  @Override
  public final void run(Context context) {
    Application application = AppContext.application;
    TaskDispatcher.INSTANCE.post(new ListenerRegistration(application, 135));
    ProcessInitializer.init();
    // Each run replaces SparkManager.config with this value.
    SparkConfig sparkConfig = SparkConfig.get(402);
    SparkManager.config = sparkConfig;
  }
}
