package app.core;

/**
 * 公共默认常量。
 */
public final class Constants4 {
    /**
     * 统一的整型默认值。
     */
    public static final int DEFAULT_INT = 0;
}
