/*
 * Creating the instance submits InitTask to the scheduler, so initialization runs asynchronously.
 */
package app.core;

/**
 * 初始化单例管理类
 */
public final class InitSingleton {

    public static InitSingleton instance;

    public InitSingleton() {
        Scheduler.submit(new InitTask());
    }

}
