package app.core;

/**
 * 单例持有类，用于持有媒体线程管理器的唯一实例
 */
public final class MediaThreadHolder {
    // 唯一的媒体线程管理器实例
    public static final MediaThreadManager manager = new MediaThreadManager();
}
