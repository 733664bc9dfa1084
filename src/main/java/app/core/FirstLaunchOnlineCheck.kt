/*
 * A no-argument Kotlin predicate; NetworkType.current() may be read twice, once for each accepted
 * type.
 */
package app.core

/**
 * 网络类型为 1 或 2 且标记为 true 时返回 true
 */
class FirstLaunchOnlineCheck : () -> Boolean {
    override fun invoke(): Boolean {
        // Both the network type and the first-launch flag must hold.
        return (NetworkType.current() == 1 || NetworkType.current() == 2) && FirstLaunchFlag.isFirstLaunch() == true
    }
}
