// Stand-in for ByteDance xbridge's default-value kinds: which member of a @DefaultValue holds a model field's default.
package com.bytedance.sdk.xbridge.registry.core.annotation;

public enum DefaultType {
    NONE,
    BOOL,
    INT,
    STRING
}
