package com.bytedance.pumbaa;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class PumbaaServiceImpl {
}
