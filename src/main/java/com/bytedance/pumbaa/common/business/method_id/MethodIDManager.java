package com.bytedance.pumbaa.common.business.method_id;

/**
 * A final class whose only member is an empty static nested Register class.
 */
public final class MethodIDManager {
    public static final class Register {
    }
}
