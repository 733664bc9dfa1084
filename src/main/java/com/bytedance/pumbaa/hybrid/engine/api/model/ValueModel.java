package com.bytedance.pumbaa.hybrid.engine.api.model;

/**
 * The value a field condition tests against (read by ValueModelDeserializer, which is not in the
 * build: its value types are named nowhere).
 */
public final class ValueModel {
}
