/*
 * Connects network requests to a Java stack check in a class loaded by name. getMssdkEntry looks
 * up the method "a(Context, int, Map)" on MSB by reflection once and caches it, or caches null if
 * the lookup fails. tryCheck calls that method with the context, the int 2 and a map holding the
 * request URL. The call goes through invokeHooked, so the API hook can observe it or replace its
 * result. Any failure turns checking off until onNetConfigChanged turns it on again.
 */
package com.bytedance.frameworks.baselib.network.http.util;

import app.core.RawRequest;

import android.content.Context;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Java层的栈回溯数据收集
 */
public final class MSBJavaStackCheckBridge {
    /**
     * Null both before the first lookup and after a failed one; sMssdkInitDone tells the two
     * apart.
     */
    public static volatile Method sMssdkEntry;

    /**
     * Set in finally after sMssdkEntry is assigned, so a reader that sees true through the
     * volatile read also sees the final entry without taking the lock.
     */
    public static volatile boolean sMssdkInitDone = false;


    /**
     * 基于Helios hook框架，调用Method的地方，手动hook，增加检测，被拦截时不调用原方法，直接返回拦截结果
     *
     * @param method 原方法
     * @param receiver 外部传入的参数1
     * @param args   外部传入的参数2
     */

    public static Object invokeHooked(Method method, Object receiver, Object[] args, String callToken) throws IllegalAccessException, InvocationTargetException {
        HeliosApiHook heliosApiHook = new HeliosApiHook();

        // Receiver and argument array are packed as two elements, matching the (Object, Object[])
        // shape of Method.invoke described in methodDesc.
        Object[] thisAndArgs = new Object[]{receiver, args};
        String methodDesc = "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;";
        ExtraInfo extraInfo = new ExtraInfo(true, methodDesc, callToken);
        String className = "java/lang/reflect/Method";
        String methodName = "invoke";
        String returnType = "java.lang.Object";
        Result preInvoke = heliosApiHook.preInvoke(110000, className, methodName, method, thisAndArgs, returnType, extraInfo);
        // When preInvoke intercepts, the real method is never called. postInvoke gets a null
        // result and false, and the hook's return value is handed back instead.
        if (preInvoke.intercept) {
            heliosApiHook.postInvoke(null, 110000, className, methodName, method, thisAndArgs, extraInfo, false);
            return preInvoke.returnValue;
        }
        // An exception from the target propagates from here, and postInvoke is then skipped.
        Object result = method.invoke(receiver, args);
        heliosApiHook.postInvoke(result, 110000, className, methodName, method, thisAndArgs, extraInfo, true);
        return result;
    }

    /**
     * Checked at the start of each tryCheck; tryCheck clears it on any failure.
     */
    public static volatile boolean sEnabled = true;

    public static Method getMssdkEntry() {
        if (sMssdkInitDone) {
            return sMssdkEntry;
        } else {
            synchronized (MSBJavaStackCheckBridge.class) {
                // Rechecked under the lock so that only one thread performs the reflective lookup;
                // threads that were waiting return the cached result.
                if (sMssdkInitDone) {
                    return sMssdkEntry;
                }

                try {
                    Class<?> clz = Class.forName("com.bytedance.mobsec.metasec.ml.MSB");
                    Method m = clz.getMethod("a", Context.class, int.class, Map.class);
                    m.setAccessible(true);
                    sMssdkEntry = m;
                } catch (Throwable ignore) {
                    sMssdkEntry = null;
                } finally {
                    sMssdkInitDone = true;
                }
                return sMssdkEntry;
            }
        }
    }

    /**
     * 设置是否启用检测
     *
     * @param enable true表示要检测，false表示禁用
     */
    public static void onNetConfigChanged(boolean enable) {
        sEnabled = enable;
    }

    /**
     * 调用MSB对请求进行Java栈检测
     *
     * @param context 上下文
     * @param request 请求对象
     */
    public static void tryCheck(Context context, RawRequest request) {
        if (!sEnabled) {
            return;
        }

        // A null request or a missing entry returns quietly without touching sEnabled.
        if (request != null) {
            Method entry = getMssdkEntry();
            if (entry == null) {
                return;
            }

            try {
                String urlKey = "url";
                String url = request.url;
                final Map<String, Object> ext = new HashMap<>();
                ext.put(urlKey, url);

                String callToken = "dzBzEgAjS8/YVFkiQFyCdOGDo1VxQnxjC8bCuoPiqW92K1QFZV0uThvHbrbkGvhjC4Yj3SaVKaxTRfeYnQyzniTACfidV4tizvc=";
                // The receiver is null, so the target has to be a static method. Any exception
                // here, including one thrown by the check itself, reaches the catch below and
                // disables checking.
                invokeHooked(entry, null, new Object[]{context, 2, ext}, callToken);
            } catch (Throwable ex) {
                sEnabled = false;
            }
        }
    }
}
