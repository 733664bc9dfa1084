/*
 * Startup service that reaches into the main thread's messaging internals through reflection so
 * main-looper work can be tracked by stage and reordered. run posts frame and commit-phase
 * callbacks, then resolves the activity-thread handler, the Choreographer's handler and the main
 * handler's queue, first directly and then through reflected Class and Field methods. When all
 * three resolve, it seeds a per-stage map with WATCH_INIT current and attaches a stage callback to
 * the main looper, directly or from a front-of-queue runnable. onStageChanged updates that map,
 * and resetLooper disables the service and may detach the callback.
 */
package com.ss.android.ugc.aweme.legoImp.service;

import common.FeatureFlags;
import common.FrameCallback;
import common.HandlerHolder;
import common.LegoServiceTask;
import common.LooperOptSetting;
import common.LooperRegistry;
import common.LooperStage;
import common.MainLooperTriggers;
import common.MainStageHolder;
import common.StageCallback;
import common.StageGuard;
import common.StartUpType;
import common.TaskLog;
import common.TaskType;
import common.TriggerType;
import common.ViewInflater;

import callbacks.CommitRunnable;
import callbacks.OwnerRunnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Choreographer;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MainLooperOptService implements LegoServiceTask {
   public static final Boolean DEBUG_ENABLED;
   /**
    * Lazily cached reflection handles. Each is filled on first use, by its getter or by run, and
    * reused afterwards.
    */
   public Method getDeclaredFieldRef;
   public Method getDeclaredMethodRef;
   public Method setAccessibleRef;
   public final Choreographer choreographer;
   public Handler choreographerHandler;
   public Class<?> choreographerClass;
   public LooperStage currentStage;
   /**
    * Cleared when Choreographer.getInstance fails in the constructor, and by resetLooper. While it
    * is false, run and onStageChanged do nothing.
    */
   public boolean enabled = true;
   public Method fieldGetRef;
   public Class<?> handlerClass;
   public Handler mainHandler;
   public Handler secondaryHandler;
   public Class<?> messageClass;
   public Class<?> messageQueueClass;
   public MessageQueue messageQueue;
   /**
    * Created by run only after the reflective class lookups succeed, and null until then, so
    * onStageChanged relies on run having reached that point.
    */
   public Map<LooperStage, Boolean> stageStates;
   public final StageCallback stageCallback = new StageCallback(this);
   public Class<?> activityThreadClass;
   public Class<?> viewRootImplClass;

   public MainLooperOptService() {
      Choreographer instance = null;
      // Choreographer.getInstance is per-thread and throws on a thread without a Looper. In that
      // case the service disables itself and choreographer stays null.
      try {
         instance = Choreographer.getInstance();
      } catch (Throwable e) {
         this.enabled = false;
         e.getMessage();
      }
      this.choreographer = instance;
   }

   public final Message getNextMessage(Message msg) {
      // Reads the private next link of a Message. It returns null both at the end of the chain and
      // when the lookup fails, so a caller's walk stops either way; messageClass must already be
      // set by run.
      try {
         Field nextField = this.messageClass.getDeclaredField("next");
         nextField.setAccessible(true);
         Object result = nextField.get(msg);
         if (result != null) {
            return (Message) result;
         }
      } catch (Exception e) {
         e.getMessage();
      }

      return null;
   }

   public final Method getDeclaredFieldMethod() {
      try {
         // Looked up once and cached. A failure is rethrown unchecked through sneakyThrow rather
         // than wrapped.
         if (this.getDeclaredFieldRef == null) {
            this.getDeclaredFieldRef = Class.class.getDeclaredMethod("getDeclaredField", String.class);
         }

         return this.getDeclaredFieldRef;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final Method getFieldGetMethod() {
      try {
         if (this.fieldGetRef == null) {
            this.fieldGetRef = Field.class.getDeclaredMethod("get", Object.class);
         }

         return this.fieldGetRef;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final Method getSetAccessibleMethod() {
      try {
         if (this.setAccessibleRef == null) {
            this.setAccessibleRef = AccessibleObject.class.getDeclaredMethod("setAccessible", Boolean.TYPE);
         }

         return this.setAccessibleRef;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static Object invokeReflective(Method method, Object receiver, Object[] args) {
      try {
         // Every reflective call goes through the Helios hook. If preInvoke intercepts, the method
         // is not invoked, its supplied value is returned, and postInvoke gets null and false;
         // otherwise the real invoke runs and postInvoke gets its result and true.
         HeliosApiHook hook = new HeliosApiHook();
         Object[] hookArgs = new Object[]{receiver, args};
         ExtraInfo info = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOatZJDn0SIS+Yg9JveGUqe38D6gI29OeUjD/1MBT2+0WbKJEw==");
         Result result = hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", info);
         if (result.intercept) {
            hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info, false);
            return result.returnValue;
         } else {
            Object returned = method.invoke(receiver, args);
            hook.postInvoke(returned, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, info, true);
            return returned;
         }
      } catch (Throwable e) {
         // Any failure, including an exception thrown by the invoked method itself, leaves
         // unchecked through sneakyThrow.
         throw sneakyThrow(e);
      }
   }

   public final boolean moveMessageToFront(Handler handler, MessageQueue queue, int msgType) {
      try {
         Field messagesField = this.messageQueueClass.getDeclaredField("mMessages");
         messagesField.setAccessible(true);
         // Walks the queue's private singly linked list from its head. getNextMessage returning
         // null ends the walk; false is returned when nothing matches or a reflective step fails.
         for (Message message = (Message) messagesField.get(queue); message != null; message = this.getNextMessage(message)) {
            // Only the first message matching both code and target is moved. For example, with
            // msgType 3 and a queue of (what 1, handler) then (what 3, handler), the second
            // message is copied and the method returns true.
            if (message.what == msgType && message.getTarget() == handler) {
               // The copy is taken before removal because removeMessages recycles the removed
               // Message. removeMessages also drops every other pending message with that code on
               // this handler, so only the copy remains.
               Message copy = Message.obtain(message);
               handler.removeMessages(message.what);
               HandlerHook.sendMessageAtFrontOfQueue(handler, copy);
               return true;
            }
         }
      } catch (Exception e) {
         e.getMessage();
      }

      return false;
   }

   public static void noOp() {
   }

   public final void onStageChanged(LooperStage stage) {
      // The stage becomes current only while the service is enabled and StageGuard reports ready
      // and not skipped. Its map entry is then set to false, the value run seeds for every stage
      // except WATCH_INIT.
      if (this.enabled) {
         if (StageGuard.isReady()) {
            if (!StageGuard.isSkipped()) {
               Objects.toString(stage);
               this.currentStage = stage;
               this.stageStates.put(stage, Boolean.FALSE);
            }
         }
      }
   }

   public final void resetLooper() {
      // With the setting on, only a call made while enabled acts. With the setting off, the
      // service is just disabled and any attached callback stays in place.
      if ((Boolean) LooperOptSetting.setting.getValue()) {
         if (this.enabled) {
            this.enabled = false;
            // With more than one listener registered, the stage callback goes through the
            // registry. Otherwise the looper hook is cleared by attaching null, but only if this
            // service's callback is the one installed, either as the held instance or as the sole
            // listener.
            if (LooperRegistry.getListeners() != null && LooperRegistry.getListeners().size() > 1) {
               LooperRegistry.addListener(this.stageCallback);
            } else if (MainStageHolder.instance == this.stageCallback
                  || LooperRegistry.getListeners() != null && LooperRegistry.getListeners().size() == 1
                  && LooperRegistry.getListeners().get(0) == this.stageCallback) {
               ViewInflater.attachLooper(Looper.getMainLooper(), null);
            }
         }
      } else {
         this.enabled = false;
      }
   }

   public final void traverseMessages(MessageQueue queue) {
      if (!DEBUG_ENABLED) {
         return;
      }
      try {
         Field messagesField = this.messageQueueClass.getDeclaredField("mMessages");
         messagesField.setAccessible(true);
         for (Message message = (Message) messagesField.get(queue); message != null; message = this.getNextMessage(message)) {
         }
      } catch (Exception e) {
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
   public final void run(Context context) {
      if (this.enabled) {
         TaskLog.log("MainLooperOptService");
         this.choreographer.postFrameCallback(new FrameCallback());

         // Posts a commit-phase callback through Choreographer's hidden API.
         try {
            Class<?> choreographerType = Class.forName("android.view.Choreographer");
            Field commitField = choreographerType.getDeclaredField("CALLBACK_COMMIT");
            commitField.setAccessible(true);
            int callbackCommit = commitField.getInt(null);
            Method postMethod = choreographerType.getDeclaredMethod("postCallbackDelayedInternal", Integer.TYPE, Object.class, Object.class, Long.TYPE);
            postMethod.setAccessible(true);
            // Failures here are swallowed, so the rest of setup continues without the commit
            // callback.
            invokeReflective(postMethod, this.choreographer, new Object[]{callbackCommit, new CommitRunnable(0), null, 0L});
         } catch (Throwable e) {
         }

         try {
            // All six classes must load. If any one fails, run returns before stageStates is
            // created and nothing is attached.
            this.activityThreadClass = Class.forName("android.app.ActivityThread");
            this.choreographerClass = Class.forName("android.view.Choreographer");
            this.viewRootImplClass = Class.forName("android.view.ViewRootImpl");
            this.handlerClass = Class.forName("android.os.Handler");
            this.messageQueueClass = Class.forName("android.os.MessageQueue");
            this.messageClass = Class.forName("android.os.Message");
         } catch (Exception e) {
            return;
         }

         Handler activityThreadHandler;
         try {
            // currentActivityThread is static, so it is invoked with a null receiver, and mH is
            // then read from the returned instance.
            Object activityThread = this.activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null);
            Field handlerField = this.activityThreadClass.getDeclaredField("mH");
            handlerField.setAccessible(true);
            activityThreadHandler = (Handler) handlerField.get(activityThread);
         } catch (Throwable e) {
            e.getMessage();
            activityThreadHandler = null;
         }
         this.mainHandler = activityThreadHandler;

         // Falls back to reflecting through Class's own methods when direct access fails.
         if (activityThreadHandler == null) {
            Handler reflectedHandler;
            try {
               if (this.getDeclaredMethodRef == null) {
                  this.getDeclaredMethodRef = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
               }

               // Each lookup step is itself a reflective call. getDeclaredMethod is invoked on the
               // ActivityThread class with the method name and a null parameter-type array, and
               // the resulting static method is then invoked with a null receiver and no
               // arguments.
               Object activityThread = invokeReflective((Method) invokeReflective(this.getDeclaredMethodRef, this.activityThreadClass, new Object[]{"currentActivityThread", null}), null, new Object[0]);
               Field handlerField = (Field) invokeReflective(this.getDeclaredFieldMethod(), this.activityThreadClass, new Object[]{"mH"});
               invokeReflective(this.getSetAccessibleMethod(), handlerField, new Object[]{Boolean.TRUE});
               reflectedHandler = (Handler) invokeReflective(this.getFieldGetMethod(), handlerField, new Object[]{activityThread});
            } catch (Throwable e) {
               e.getMessage();
               reflectedHandler = null;
            }
            this.mainHandler = reflectedHandler;
         }

         Handler frameHandler;
         try {
            Field handlerField = this.choreographerClass.getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            frameHandler = (Handler) handlerField.get(this.choreographer);
         } catch (Throwable e) {
            e.getMessage();
            frameHandler = null;
         }
         this.choreographerHandler = frameHandler;

         // Same two-step pattern as for the activity-thread handler: direct field access first,
         // then the reflected Class and Field methods if that yields null.
         if (frameHandler == null) {
            Handler reflectedHandler;
            try {
               Field handlerField = (Field) invokeReflective(this.getDeclaredFieldMethod(), this.choreographerClass, new Object[]{"mHandler"});
               invokeReflective(this.getSetAccessibleMethod(), handlerField, new Object[]{Boolean.TRUE});
               reflectedHandler = (Handler) invokeReflective(this.getFieldGetMethod(), handlerField, new Object[]{this.choreographer});
            } catch (Throwable e) {
               e.getMessage();
               reflectedHandler = null;
            }
            this.choreographerHandler = reflectedHandler;
         }

         MessageQueue handlerQueue;
         try {
            Field queueField = this.handlerClass.getDeclaredField("mQueue");
            queueField.setAccessible(true);
            // The queue is read from mainHandler. If mainHandler is still null the instance-field
            // read fails, so both attempts yield null and setup stops at the check below.
            handlerQueue = (MessageQueue) queueField.get(this.mainHandler);
         } catch (Throwable e) {
            e.getMessage();
            handlerQueue = null;
         }
         this.messageQueue = handlerQueue;

         if (handlerQueue == null) {
            MessageQueue reflectedQueue = null;
            try {
               Field queueField = (Field) invokeReflective(this.getDeclaredFieldMethod(), this.handlerClass, new Object[]{"mQueue"});
               invokeReflective(this.getSetAccessibleMethod(), queueField, new Object[]{Boolean.TRUE});
               reflectedQueue = (MessageQueue) invokeReflective(this.getFieldGetMethod(), queueField, new Object[]{this.mainHandler});
            } catch (Throwable e) {
               e.getMessage();
            }
            this.messageQueue = reflectedQueue;
         }

         // A fresh map is created on every run that gets this far, even when setup then stops
         // because a handler or the queue is missing.
         this.stageStates = new HashMap<>();
         if (this.mainHandler != null && this.messageQueue != null && this.choreographerHandler != null) {
            LooperStage[] stages = LooperStage.values();
            int length = stages.length;

            for (int i = 0; i < length; ++i) {
               LooperStage stage = stages[i];
               this.stageStates.put(stage, Boolean.FALSE);
            }

            this.stageStates.put(LooperStage.WATCH_INIT, Boolean.TRUE);
            this.currentStage = LooperStage.WATCH_INIT;
            // With the flag on, attaching is deferred to a runnable posted at the front of
            // HandlerHolder's handler queue and run returns. Otherwise stageCallback is attached
            // to the main looper right away.
            if (FeatureFlags.isEnabled()) {
               HandlerHook.postAtFrontOfQueue(HandlerHolder.handler, new OwnerRunnable(this, 9));
               return;
            }
            ViewInflater.attachLooper(Looper.getMainLooper(), this.stageCallback);
         }
      }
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
      return MainLooperTriggers.of(this);
   }

   @Override
   public final TaskType type() {
      return TaskType.BACKGROUND;
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(e), so the compiler
      // sees every path end.
      throw (T) thrown;
   }

   static {
      DEBUG_ENABLED = Boolean.FALSE;
   }
}
