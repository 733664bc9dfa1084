/*
 * Enum with one constant; no other preparation timing is defined.
 */
package com.bytedance.common.base

/** When a Nita view is prepared: AT_ONCE, as soon as it is registered. */
enum class LoadMode {
    AT_ONCE
}
