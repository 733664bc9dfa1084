// Stand-in for ByteDance HybridKit's kit view (a Spark/Web/Lynx container view): its hybrid context and teardown. No container engine runs here.
package com.bytedance.common.base

interface KitView {
    val hybridContext: HybridContext?

    fun destroy()
}
