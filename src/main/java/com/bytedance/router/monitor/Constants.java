/*
 * Holds two string keys as compile-time constants; the private constructor prevents instances.
 */
package com.bytedance.router.monitor;

/**
 * Intent extras the router puts on the intents it opens, read back by the page-jump reports.
 */
public final class Constants {
    public static final String KEY_ROUTER_JUMP_MARK = "router_jump_mark";
    public static final String KEY_CATEGORY_ROUTE_HOST_PATH = "category_route_host_path";

    private Constants() {
    }
}
