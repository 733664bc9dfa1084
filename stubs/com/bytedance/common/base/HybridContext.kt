// Stand-in for ByteDance HybridKit's hybrid context of a kit view: how long (ms) to wait after its page is destroyed before the view is torn down.
package com.bytedance.common.base

open class HybridContext {
    var destroyDelay: Long = 200
}
