package app.core;

/**
 * 访问类型枚举。
 *
 * <p>配合 {@link HostAccessKey} 使用。
 */
public enum HostAccess {
    /** 允许访问 */
    ALLOWED,
    /** 禁止访问 */
    DISALLOWED
}
