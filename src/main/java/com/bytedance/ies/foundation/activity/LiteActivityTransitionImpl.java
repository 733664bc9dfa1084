/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.bytedance.ies.foundation.activity;

public final class LiteActivityTransitionImpl {
}
