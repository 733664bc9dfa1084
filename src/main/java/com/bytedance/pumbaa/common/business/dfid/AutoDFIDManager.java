package com.bytedance.pumbaa.common.business.dfid;

/**
 * A final class whose only member is an empty static nested Register class.
 */
public final class AutoDFIDManager {
    public static final class Register {
    }
}
