package app.core;

/**
 * 显示自定义 Toast 时需要由上层 Activity 实现的接口。
 */
public interface CustomToastHost {
    /**
     * 显示自定义 Toast
     * @param toastType 自定义 Toast 类型
     * @param message 需要展示的文案
     * @param duration 展示时长
     * @param gravity 展示位置
     */
    void showCustomToast(int toastType, String message, int duration, int gravity);

    /**
     * 显示长时自定义 Toast
     * @param toastType 自定义 Toast 类型
     * @param message 需要展示的文案
     */
    void showCustomLongToast(int toastType, String message);
}
