// Stand-in for the ShadowHook native inline-hook library: there is no native hook engine here, so init hooks nothing.
package com.bytedance.shadowhook;

import X.HookInitConfig;

public final class ShadowHook {
    public static void init(HookInitConfig config) {
    }
}
