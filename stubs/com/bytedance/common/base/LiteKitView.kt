// Stand-in for ByteDance HybridKit's lite Lynx kit view: its hybrid context and teardown. No Lynx engine runs here.
package com.bytedance.common.base

interface LiteKitView {
    val hybridContext: HybridContext?

    fun destroy()
}
