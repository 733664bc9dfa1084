/*
 * A plain mutable flag holder; the field is false until set.
 */
package com.bytedance.pumbaa.hybrid.base;

/**
 * Bridge (JSB) part of the hybrid security config: whether RASP checks JSB calls.
 */
public class BridgeConfig {
    public boolean raspSecurityEnable;
}
