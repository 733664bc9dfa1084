/*
 * When the scheduler executes this Runnable, it runs CrashInitializer.init.
 */
package app.core;

/**
 * 初始化runable
 */
public final class InitTask implements Runnable {
    @Override
    public void run() {
        CrashInitializer.init();
    }
}
