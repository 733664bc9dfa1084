// Stand-in for ByteDance HybridKit's hybrid context of a kit view: how long (ms) to wait after its page is destroyed before the view is torn down, and the dependencies the container hands its views, by type.
package com.bytedance.common.base

open class HybridContext {
    var destroyDelay: Long = 200

    private val dependencies = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> putDependency(type: Class<T>, value: T) {
        dependencies[type] = value
    }

    fun <T> getDependency(type: Class<T>): T? = type.cast(dependencies[type])
}
