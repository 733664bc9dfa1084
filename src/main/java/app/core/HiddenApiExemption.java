/*
 * Reflects into VMRuntime and calls its exemption setter on the runtime object; catching Throwable
 * means run never throws.
 */
package app.core;

import java.lang.reflect.Method;

/**
 * SDK 28 and 29: exempts every class from the hidden-API checks through VMRuntime. A runtime
 * that refuses keeps its checks.
 */
public final class HiddenApiExemption implements Hook {
    @Override
    public final void run() {
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Object runtime = vmRuntime.getDeclaredMethod("getRuntime").invoke(null);
            Method setExemptions = vmRuntime.getDeclaredMethod("setHiddenApiExemptions", String[].class);
            // The String array is wrapped in an Object array so invoke takes it as the single
            // argument rather than spreading it as varargs.
            setExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
        } catch (Throwable ignored) {
        }
    }
}
