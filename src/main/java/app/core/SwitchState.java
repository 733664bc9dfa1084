package app.core;

/**
 * 开关状态枚举
 */
public enum SwitchState {
    /**
     * Three states, so an unset switch stays distinct from an explicit OFF.
     */
    DEFAULT,    // 使用默认值
    ON,         // 开启/启用
    OFF         // 关闭/禁用
}
