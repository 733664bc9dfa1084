// Stand-in for the Lynx engine's trace events (the Lynx engine is not in this build): a named span begins (L) and ends
// (LCI), as android.os.Trace sections.
package com.zenlafen.tasm.base;

import android.os.Trace;

public final class TraceEvent {
    private TraceEvent() {
    }

    public static void L(String name) {
        Trace.beginSection(name);
    }

    public static void LCI(String name) {
        Trace.endSection();
    }
}
