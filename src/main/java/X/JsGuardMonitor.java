/*
 * Both fields are volatile statics that stay null until assigned. A write on one thread is
 * therefore seen by readers on others.
 */
package X;

import java.util.concurrent.ExecutorService;

/**
 * The JS guard report config and the executor reports run on (made on first use).
 */
public final class JsGuardMonitor {
    public static volatile JsGuardMonitorConfig config;
    public static volatile ExecutorService executor;

    private JsGuardMonitor() {
    }
}
