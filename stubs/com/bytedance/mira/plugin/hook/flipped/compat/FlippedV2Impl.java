// Stand-in for ByteDance Mira's "flipped" hidden-API exemption (SDK 30+): looks up
// VMRuntime.setHiddenApiExemptions through Class.getDeclaredMethod called by reflection, so the
// lookup is made from the system's own code; a runtime that refuses keeps its checks.
package com.bytedance.mira.plugin.hook.flipped.compat;

import app.core.Hook;

import java.lang.reflect.Method;

public final class FlippedV2Impl implements Hook {
    @Override
    public void run() {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions", new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Throwable ignored) {
        }
    }
}
