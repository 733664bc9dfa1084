package com.bytedance.pumbaa.bpea.adapter;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class BPEAPumbaaService {
}
