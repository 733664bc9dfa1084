/*
 * installed is static and starts false, so every instance shares it, while each instance gets its
 * own requestHook and responseHook objects.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The sandbox's request and response hooks, installed in NetworkHookRegistry once per process.
 */
public final class SandboxHookInstaller {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public final Object requestHook = new Object();
    public final Object responseHook = new Object();
}
