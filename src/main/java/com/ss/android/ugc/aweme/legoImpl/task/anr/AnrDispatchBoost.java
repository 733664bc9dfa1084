/*
 * Wraps a Handler so that messages posted to it are inspected before they are queued, and some
 * broadcast deliveries are reported as finished to the activity manager straight away through
 * reflection. sendMessageAtTime is the entry point: it checks the message object and the message
 * callback, and then hands the message to the original handler or to its own queue. The activity
 * manager proxy, the finishReceiver method and the token and flags fields are looked up on first
 * need and cached on the instance, and later messages reuse them. Every reflective step swallows
 * its own failures, so a failed lookup only turns the early finish off and the message is still
 * sent.
 */
package com.ss.android.ugc.aweme.legoImpl.task.anr;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import handler.SafeHandler;

public final class AnrDispatchBoost {
    public static boolean enabled;

    public static boolean debugEnabled;

    /**
     * Stands in for an existing handler and keeps its looper and callback, so message handling
     * itself is unchanged and only posting is intercepted.
     */
    public static final class DelegateInternalHandler extends SafeHandler {
        public final Handler mOrigHandler;
        /**
         * Cached reflection handles, all null until first needed; most of them stay null if their
         * lookup fails.
         */
        public Class<?> mArgsClass;
        public Method mFinishReceiverMethod;
        public Object mActivityManagerNative;
        public Field mTokenField;
        public Field mFlagsField;
        public Method mServiceDoneExecutingMethod;

        public DelegateInternalHandler(Handler handler) {
            // With no handler to wrap, the delegate runs on the main looper and handles messages
            // itself.
            super(handler != null ? handler.getLooper() : Looper.getMainLooper());
            mOrigHandler = handler;
            // Must run after mOrigHandler is set, because setCallback reads the callback from that
            // handler.
            setCallback();
        }

        // Reflective call routed through the Helios API hook, which may intercept it.
        public static Object invokeHooked(Method method, Object receiver, Object[] args, String extraStr) throws IllegalAccessException, InvocationTargetException {
            HeliosApiHook heliosApiHook = new HeliosApiHook();
            Object[] hookArgs = new Object[]{receiver, args};

            ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", extraStr);
            // When the hook intercepts the call, the method is never invoked and the hook's return
            // value is passed back instead.
            Result hookResult = heliosApiHook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", extraInfo);
            if (hookResult.intercept) {
                heliosApiHook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, false);
                return hookResult.returnValue;
            }
            Object result = method.invoke(receiver, args);
            heliosApiHook.postInvoke(result, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, true);
            return result;
        }

        public String codeToString(int code) {
            return String.valueOf(code);
        }

        @Override
        public void handleMessage(Message msg) {
            // Lets the wrapped handler process the message, so the delegate does not change how
            // messages are handled.
            if (mOrigHandler != null) {
                mOrigHandler.handleMessage(msg);
            } else {
                super.handleMessage(msg);
            }
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // The simple class name of the unwrapped message object decides whether the broadcast
            // path runs, and an empty string matches nothing.
            Object messageObj = HandlerHook.getMessageObj(msg.obj);
            String detailStr = messageObj != null ? messageObj.getClass().getSimpleName() : "";
            if (AnrDispatchBoost.debugEnabled) {
            }
            if ("ReceiverData".equals(detailStr)) {
                removeBroadcastBomb(msg);
            }
            // Runs for every posted message, whatever removeBroadcastBomb did, and checks for a
            // receiver-dispatch runnable in the callback.
            peekReceiveCallback(msg);
            if (mOrigHandler != null) {
                return mOrigHandler.sendMessageAtTime(msg, uptimeMillis);
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        // Tells the activity manager the receiver is finished as soon as its data is posted.
        private void removeBroadcastBomb(Message msg) {
            Object messageObj = HandlerHook.getMessageObj(msg.obj);
            if (messageObj != null) {
                try {
                    // The token and flags fields are looked up on the superclass of the message
                    // object's class, not on that class itself.
                    initFinishReceiverMethodIfNecessary(messageObj.getClass().getSuperclass());
                    if (HandlerHook.getMessageObj(msg.obj) != null && mActivityManagerNative != null && mTokenField != null) {
                        invokeFinishReceiver(messageObj);
                    }
                } catch (Throwable th) {
                }
            }
        }

        private void initFinishReceiverMethodIfNecessary(Class<?> cls) {
            // Lookups run only while mFinishReceiverMethod is null, so a null result from
            // getFinishReceiverMethod causes a retry on the next message. If the method is found
            // but a field lookup throws, the fields stay null and are never looked up again.
            if (mFinishReceiverMethod == null) {
                initActivityManagerIfNecessary();
                mFinishReceiverMethod = getFinishReceiverMethod();
                if (cls != null) {
                    try {
                        mTokenField = cls.getDeclaredField("mToken");
                        mTokenField.setAccessible(true);
                        mFlagsField = cls.getDeclaredField("mFlags");
                        mFlagsField.setAccessible(true);
                    } catch (Throwable ex) {
                    }
                }
            }
        }

        private void invokeFinishReceiver(Object receiverArgs) {
            try {
                IBinder binder = (IBinder) mTokenField.get(receiverArgs);
                // A missing flags field falls back to 0, and the boxed value must be an Integer or
                // the cast throws and the whole call is skipped.
                int flags = mFlagsField != null ? ((Integer) mFlagsField.get(receiverArgs)).intValue() : 0;
                // Before Marshmallow the method takes no flags argument. Both forms pass result
                // code 0, null data, null extras and false for the last boolean, and the argument
                // count must match the signature chosen in getFinishReceiverMethod.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    invokeHooked(mFinishReceiverMethod, mActivityManagerNative, new Object[]{binder, 0, null, null, false}, "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOatZJDn0SJQpJkuI/XLVueIvxagHURI24GaJ5pShM2Rf7c=");
                } else {
                    invokeHooked(mFinishReceiverMethod, mActivityManagerNative, new Object[]{binder, 0, null, null, false, Integer.valueOf(flags)}, "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOatZJDn0SJQpJkuI/XLVueIvxagHURI24GaJ5pShM2Rf7c=");
                }
            } catch (Throwable th) {
            }
        }

        public static Method getFinishReceiverMethod() {
            Method method;
            try {
                Class<?> cls = Class.forName("android.app.IActivityManager");
                // Chooses the same signature split by SDK level as invokeFinishReceiver, so the
                // method and its argument array always match. Any failure returns null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    method = cls.getDeclaredMethod("finishReceiver", new Class[]{IBinder.class, Integer.TYPE, String.class, Bundle.class, Boolean.TYPE});
                } else {
                    method = cls.getDeclaredMethod("finishReceiver", new Class[]{IBinder.class, Integer.TYPE, String.class, Bundle.class, Boolean.TYPE, Integer.TYPE});
                }
                method.setAccessible(true);
                return method;
            } catch (Throwable ex) {
                return null;
            }
        }

        private void peekReceiveCallback(Message msg) {
            try {
                Runnable callback = msg.getCallback();
                if (callback != null) {
                    String name = callback.getClass().getName();
                    // Matches the receiver-dispatch runnable by class name. A lambda form is
                    // accepted only when it has exactly one captured field, and that field's
                    // non-null value is used as the receiver arguments; any other field count or a
                    // null value ends the check.
                    if (name.contains("ReceiverDispatcher$Args")) {
                        if (name.contains("Lambda")) {
                            Field[] fields = callback.getClass().getDeclaredFields();
                            if (fields.length == 1) {
                                Field capturedField = fields[0];
                                capturedField.setAccessible(true);
                                Object captured = capturedField.get(callback);
                                if (captured == null) {
                                    return;
                                } else {
                                    earlyTearReceiverBomb(captured);
                                }
                            } else {
                                return;
                            }
                        } else {
                            earlyTearReceiverBomb(callback);
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }

        private void earlyTearReceiverBomb(Object receiverArgs) {
            // The class is cached from the first runnable seen, so setup runs only once for each
            // delegate even if it fails.
            if (mArgsClass == null) {
                mArgsClass = receiverArgs.getClass();
                initFinishReceiverMethodIfNecessary(mArgsClass.getSuperclass());
            }
            if (mActivityManagerNative != null && mTokenField != null) {
                invokeFinishReceiver(receiverArgs);
            }
        }

        private void removeServiceBomb(Message msg, int what) {
            try {
                // serviceDoneExecuting is looked up once on the proxy's runtime class and then
                // reused; if the proxy is null the lookup waits until a later call.
                if (mServiceDoneExecutingMethod == null) {
                    initActivityManagerIfNecessary();
                    if (mActivityManagerNative != null) {
                        Method serviceDoneMethod = mActivityManagerNative.getClass().getDeclaredMethod("serviceDoneExecuting", new Class[]{IBinder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                        serviceDoneMethod.setAccessible(true);
                        mServiceDoneExecutingMethod = serviceDoneMethod;
                    }
                }
                if (mServiceDoneExecutingMethod != null) {
                    Object messageObj = HandlerHook.getMessageObj(msg.obj);
                    // For what 116 the message object itself is passed as the token; for any other
                    // value its token field is read first.
                    if (what != 116) {
                        Field tokenField = messageObj.getClass().getDeclaredField("token");
                        tokenField.setAccessible(true);
                        messageObj = tokenField.get(messageObj);
                    }
                    // The done type comes from msg.what, not from the what parameter.
                    mServiceDoneExecutingMethod.invoke(mActivityManagerNative, messageObj, Integer.valueOf(serviceDoneType(msg.what)), 0, 0);
                }
            } catch (Throwable th) {
            }
        }

        private int serviceDoneType(int what) {
            // Maps 115 to 1 and 116 to 2, and any other code to 0; for example 117 gives 0.
            if (what != 115) {
                return what != 116 ? 0 : 2;
            }
            return 1;
        }

        private void initActivityManagerIfNecessary() {
            try {
                // The proxy from ActivityManagerNative.getDefault is kept once it is obtained; a
                // failure leaves it null, so the next call tries again.
                if (mActivityManagerNative == null) {
                    Method getDefault = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault", new Class[0]);
                    getDefault.setAccessible(true);
                    mActivityManagerNative = getDefault.invoke(null, new Object[0]);
                }
            } catch (Throwable ex) {
            }
        }

        // Copies the original handler's callback onto this delegate.
        private void setCallback() {
            if (mOrigHandler != null) {
                try {
                    // Handler.dispatchMessage tries mCallback before handleMessage, so copying the
                    // field keeps the original callback first in line. A null callback is not
                    // copied.
                    Field callbackField = Handler.class.getDeclaredField("mCallback");
                    callbackField.setAccessible(true);
                    Callback callback = (Callback) callbackField.get(mOrigHandler);
                    if (callback != null) {
                        callbackField.set(this, callback);
                    }
                } catch (Throwable th) {
                }
            }
        }
    }
}
