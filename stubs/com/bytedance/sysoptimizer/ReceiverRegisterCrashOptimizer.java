// Stand-in for ByteDance's sysoptimizer ReceiverRegisterCrashOptimizer: the fix is never switched on here
// (fixedOpen is false), so a failed registerReceiver is rethrown by its callers; the fallback registration
// goes through the context the optimizer was installed with, and with none installed nothing is registered.
package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverRegisterCrashOptimizer {
    public static Context sContext;
    public static boolean sFixedOpen;

    public static boolean fixedOpen() {
        return sFixedOpen && sContext != null;
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return sContext == null ? null : sContext.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return sContext == null ? null : sContext.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        return sContext == null ? null : sContext.registerReceiver(receiver, filter, permission, handler);
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        return sContext == null ? null : sContext.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
