package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 推送计数器类，用于记录不同场景下的推送次数
 */
public final class PushCounter {
    /**
     * 区域存储，用于持久化存储计数数据
     */
    public final RegionPrefs store;
    
    /**
     * 推送频率配置
     */
    public final PushFrequencyConfig config;

    /**
     * 构造函数
     * @param store 区域存储对象
     * @param config 推送频率配置对象
     */
    public PushCounter(RegionPrefs store, PushFrequencyConfig config) {
        this.store = store;
        this.config = config;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * 保存指定场景的推送次数
     * @param count 推送次数
     * @param sceneName 场景名称
     */
    public void savePushCount(int count, String sceneName) {
        // Each scene has its own key, "push_count_" plus the scene name. A new count replaces the
        // old one, and apply() writes it asynchronously.
        store.sharedPreferences.edit().putInt("push_count_" + sceneName, count).apply();
    }

}
