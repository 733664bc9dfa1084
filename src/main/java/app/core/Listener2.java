package app.core;

/**
 * 说明：通用事件监听器接口 — 用于无参数的事件回调。
 */
public interface Listener2 {
    /**
     * 说明：事件触发。
     */
    void onEvent();
}
