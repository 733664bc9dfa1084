package com.bytedance.pumbaa.hybrid.engine.api.model;

/**
 * Dynamic rule model of one aspect of the hybrid engine.
 */
public final class AspectDynamicModel {
}
