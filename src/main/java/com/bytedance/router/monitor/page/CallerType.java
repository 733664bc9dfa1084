/*
 * Exactly two caller kinds are distinguished: Activity and Fragment.
 */
package com.bytedance.router.monitor.page;

/**
 * What opened a page; the name is what the jump report carries as source_type.
 */
public enum CallerType {
    Activity,
    Fragment
}
