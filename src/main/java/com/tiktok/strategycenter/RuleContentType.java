/*
 * Tags rule content as a string or as raw bytes, each with a fixed int code.
 */
package com.tiktok.strategycenter;

/**
 * Where a TTMStrategyRule's content comes from; value reaches native code as the source type.
 */
public enum RuleContentType {
    CONTENT_STRING(0),
    CONTENT_BYTE(1);

    public final int value;

    RuleContentType(int value) {
        this.value = value;
    }
}
