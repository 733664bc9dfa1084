/*
 * Namespace holding two empty nested classes, SampleRegister and StackRegister.
 */
package com.bytedance.bpea.transmit;

public final class StackManager {
    public static final class SampleRegister {
    }

    public static final class StackRegister {
    }
}
