/*
 * Each constant carries a fixed method-name string made of FragmentTransaction_ plus the
 * operation: OP_HIDE gives FragmentTransaction_hide. The public field and getMethodName return the
 * same value.
 */
package com.bytedance.router.monitor.page;

/**
 * A fragment transaction operation; methodName is reported as the jump's system_method.
 */
public enum FragmentOpType {
    OP_ADD("FragmentTransaction_add"),
    OP_ATTACH("FragmentTransaction_attach"),
    OP_DETACH("FragmentTransaction_detach"),
    OP_HIDE("FragmentTransaction_hide"),
    OP_REMOVE("FragmentTransaction_remove"),
    OP_REPLACE("FragmentTransaction_replace"),
    OP_SHOW("FragmentTransaction_show");

    public final String methodName;

    FragmentOpType(String methodName) {
        this.methodName = methodName;
    }

    public final String getMethodName() {
        return this.methodName;
    }
}
