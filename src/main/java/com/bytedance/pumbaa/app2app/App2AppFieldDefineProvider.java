package com.bytedance.pumbaa.app2app;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class App2AppFieldDefineProvider {
}
