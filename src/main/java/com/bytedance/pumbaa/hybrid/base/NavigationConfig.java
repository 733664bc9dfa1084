/*
 * A plain mutable flag holder; the field is false until set.
 */
package com.bytedance.pumbaa.hybrid.base;

/**
 * Navigation part of the hybrid security config: whether RASP checks run.
 */
public class NavigationConfig {
    public boolean enableRasp;
}
