/*
 * A HandlerThread named ParseThread whose start takes effect at most once.
 */
package app.core;

import android.os.HandlerThread;

// 解析线程
public final class ParseThread extends HandlerThread {
    // 是否已经启动
    public volatile boolean started;

    /* 构造函数 */
    public ParseThread() {
        super("ParseThread", 0);
    }

    @Override
    public final synchronized void start() {
        // The synchronized flag check turns repeated start calls into no-ops instead of the
        // IllegalThreadStateException that a second Thread.start throws.
        if (started) {
            return;
        }
        started = true;
        super.start();
    }
}
