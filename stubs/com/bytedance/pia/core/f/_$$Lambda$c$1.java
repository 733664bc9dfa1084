// Stand-in for ByteDance PIA's warmup runnable: runs the warmup task it wraps.
package com.bytedance.pia.core.f;

public final class _$$Lambda$c$1 implements Runnable {
    private final Runnable task;

    public _$$Lambda$c$1(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
