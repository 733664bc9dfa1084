/*
 * Holds reflective members, each resolved lazily and once, and routes every reflective
 * Method.invoke through a HeliosApiHook, which sees each call and may replace its result.
 * getHookedContext calls a static method from one lookup and keeps the result only if it is a
 * Context. installHooks builds an object from another lookup's constructor and passes the
 * application to a third lookup's method. Every value comes from the Lazy fields, so the lookups
 * run on first use.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ReflectiveInvoker {
    /**
     * PUBLICATION mode lets several threads run a lookup concurrently but keeps only the first
     * value published.
     */
    public static final Lazy LAZY_CONTEXT_METHOD = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new WebViewContextMethodLookup());
    public static final Lazy LAZY_CONSTRUCTOR = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new WebViewConstructorLookup());
    public static final Lazy LAZY_FACTORY_CLASS_METHOD = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FactoryClassMethodLookup());
    public static final Lazy LAZY_PROVIDER_CLASS_METHOD = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderClassMethodLookup());
    public static final Lazy LAZY_WEBVIEW_DELEGATE = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new WebViewDelegateLoader());
    public static final Lazy LAZY_WEBVIEW_FACTORY = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new WebViewFactoryLoader());
    public static final Lazy LAZY_METHOD = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AssetPathMethodLookup());

    public static final Context getHookedContext() throws IllegalAccessException, InvocationTargetException {
        Object result;
        Method method = (Method) LAZY_CONTEXT_METHOD.getValue();
        // When the lookup yields null, no call is made and null is returned.
        if (method != null) {
            // The method is called as static, so the receiver is null and no arguments are passed.
            result = invokeHooked(method, null, new Object[0]);
        } else {
            result = null;
        }
        // Any result that is not a Context, null included, gives null.
        if (result instanceof Context) {
            return (Context) result;
        }
        return null;
    }

    public static final Object invokeHooked(Method method, Object receiver, Object[] args) throws IllegalAccessException, InvocationTargetException {
        HeliosApiHook hook = new HeliosApiHook();
        // The hook receives the receiver and the argument array packed into one two-element array,
        // matching Method.invoke's parameters.
        Object[] hookArgs = {receiver, args};
        ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEgU1UM3QUBkgSxaWaaw9Byp57XuyfVlZixpfIbNzG9X8vbDrYmgKv2U+JonYq6HE16+3gA==");
        Result preInvokeResult = hook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, hookArgs, "java.lang.Object", extraInfo);
        // When the hook intercepts, the real method is never invoked. Its returnValue is returned,
        // and postInvoke is told false with a null result.
        if (preInvokeResult.intercept) {
            hook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, false);
            return preInvokeResult.returnValue;
        }
        // An exception from invoke propagates, so postInvoke is not reached for that call.
        Object result = method.invoke(receiver, args);
        hook.postInvoke(result, 110000, "java/lang/reflect/Method", "invoke", method, hookArgs, extraInfo, true);
        return result;
    }

    public static final void installHooks() throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Application application = AppHolder.application;
        Constructor<Object> constructor = (Constructor) LAZY_CONSTRUCTOR.getValue();
        // The cached constructor is called with no arguments, so it must be a no-argument
        // constructor.
        Object instance = constructor.newInstance(new Object[0]);
        Method method = (Method) LAZY_METHOD.getValue();
        // The application is the single argument passed to the cached method.
        invokeHooked(method, instance, new Object[]{application});
    }
}
