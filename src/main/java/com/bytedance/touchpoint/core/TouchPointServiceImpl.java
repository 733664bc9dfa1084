/*
 * An empty final class that declares no fields or methods.
 */
package com.bytedance.touchpoint.core;

public final class TouchPointServiceImpl {
}
