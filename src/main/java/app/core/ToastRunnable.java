package app.core;

import android.content.Context;

/**
 * 切换到主线程展示 Toast 的 Runnable。
 */
public final class ToastRunnable implements Runnable {
    public final int duration;
    public final int gravity;
    public final Context context;
    public final int type;
    public final String message;

    /**
     * 构造函数。
     * @param context 上下文
     * @param type 自定义 Toast 类型
     * @param gravity 位置
     * @param message 文案
     * @param duration 持续时间
     */
    public ToastRunnable(Context context, int type, int duration, int gravity, String message) {
        this.context = context;
        this.type = type;
        this.message = message;
        this.duration = duration;
        this.gravity = gravity;
    }

    /**
     * This runs on the main thread, so showToast takes its display branch there instead of posting
     * again.
     */
    @Override
    public void run() {
        UiUtils.showToast(context, type, duration, gravity, message);
    }
}
