/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.bytedance.ies.live_api;

public final class LiveOuterServiceEmptyImpl {
}
