/*
 * A process-wide registry mapping each page config to its page emitter. Both methods lock the
 * object, so a get never overlaps a set. Weak keys let an entry disappear once nothing else
 * references its config, and getOperator then returns null.
 */
package com.bytedance.ies.powerlist.page.config

import com.bytedance.common.base.PageEmitter
import com.bytedance.common.base.PowerPageConfig
import java.util.WeakHashMap

/** The page loader (operator) of each page config. */
object PowerPageSource {
    private val operators = WeakHashMap<PowerPageConfig<Any>, PageEmitter<*>>()

    @Synchronized
    fun setOperator(config: PowerPageConfig<Any>, operator: PageEmitter<*>) {
        operators[config] = operator
    }

    @Synchronized
    fun getOperator(config: PowerPageConfig<Any>): PageEmitter<*>? = operators[config]
}
