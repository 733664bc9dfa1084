// Stand-in for ByteDance Jato's lite entry (native ART/VM tuning toolkit): there is no ART runtime to tune here, so
// init only keeps what the host hands it.
package com.bytedance.common.jato;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class JatoLite {
    private static volatile Context context;
    private static volatile JatoListener listener;
    private static volatile ExecutorService executor;

    private JatoLite() {
    }

    public static void init(Context appContext, boolean debug, JatoListener jatoListener, ExecutorService jatoExecutor,
            Object extra) {
        context = appContext;
        listener = jatoListener;
        executor = jatoExecutor;
    }
}
