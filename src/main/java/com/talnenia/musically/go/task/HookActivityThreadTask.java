package com.talnenia.musically.go.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import handler.AsyncTraceHandler;

/**
 * Replaces the handler stored in the framework ActivityThread's mH field with a delegate that
 * passes each message on to the original handler. run() gets the ActivityThread by reflection,
 * reads mH, wraps it, and writes the wrapper back into the same field. For messages whose what is
 * 113, the delegate swallows any throwable from the original handler; for other messages, errors
 * propagate. Each reflective step gives up quietly when it fails, and the field is then left
 * unchanged.
 */
public class HookActivityThreadTask {

    public static final class DelegateActivityThreadHandler extends AsyncTraceHandler {
        public final Handler mOriginHandler;

        public DelegateActivityThreadHandler(Handler originHandler) {
            // Binds to the original handler's looper, so delegated messages are handled on the
            // same thread; the main looper is used when no handler is given.
            super(originHandler != null ? originHandler.getLooper() : Looper.getMainLooper());
            this.mOriginHandler = originHandler;
        }

        public String codeToString(int code) {
            return String.valueOf(code);
        }

        @Override
        public void handleMessage(Message msg) {
            Handler handler = this.mOriginHandler;
            if (handler != null) {
                // Only this code is guarded: a throwable from the original handler is dropped, and
                // the message counts as handled.
                if (msg.what == 113) {
                    try {
                        handler.handleMessage(msg);
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                } else {
                    handler.handleMessage(msg);
                    return;
                }
            }
            // Reached only when there is no original handler, leaving the message to
            // AsyncTraceHandler's own handling.
            super.handleMessage(msg);
        }
    }

    public static void run() {
        replaceActivityThreadHandler();
    }

    public static void replaceActivityThreadHandler() {
        Object mainThread = getActivityThread();
        if (mainThread != null) {
            Handler originHandler = getH(mainThread);
            if (originHandler != null) {
                replaceHandler(mainThread, originHandler, new DelegateActivityThreadHandler(originHandler));
            }
        }
    }

    public static Object getActivityThread() {
        Object activityThread = null;
        try {
            // currentActivityThread is static, so it is invoked with a null receiver; any
            // reflective failure makes this method return null.
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentActivityThread", new Class[0]);
            method.setAccessible(true);
            activityThread = method.invoke(null, new Object[0]);
            return activityThread;
        } catch (Exception e) {
        }
        return null;
    }

    public static Handler getH(Object activityThread) {
        try {
            Field hField = activityThread.getClass().getDeclaredField("mH");
            hField.setAccessible(true);
            return (Handler) hField.get(activityThread);
        } catch (Exception e) {
            return null;
        }
    }

    public static void replaceHandler(Object activityThread, Handler originHandler, Handler newHandler) {
        Field hField;
        try {
            hField = activityThread.getClass().getDeclaredField("mH");
            hField.setAccessible(true);
            // Nothing is written when either handler is null; a missing mH field is printed and
            // also aborts the replacement.
            if (originHandler == null || newHandler == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Class newHandlerClass = newHandler.getClass();
            Class originHandlerClass = originHandler.getClass();
            // Any throwable from this rewrite or from the final field write is swallowed, so mH
            // keeps the original handler if either step fails.
            if (!originHandlerClass.equals(newHandlerClass)) {
                // Make the delegate class report the original handler class as its superclass
                Field field = Class.class.getDeclaredField("superClass");
                field.setAccessible(true);
                field.set(newHandlerClass, originHandlerClass);
            }
            hField.set(activityThread, newHandler);
        } catch (Throwable e) {
        }
    }
}
