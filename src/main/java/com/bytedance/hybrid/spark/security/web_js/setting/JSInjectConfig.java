/*
 * Holds one public mutable name field, null until assigned.
 */
package com.bytedance.hybrid.spark.security.web_js.setting;

/**
 * The inject config a script comes with; name names the injecting business.
 */
public class JSInjectConfig {
    public String name;
}
