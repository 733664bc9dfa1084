/*
 * A final class with no fields or methods, so its instances hold no state and offer no behavior.
 */
package com.ss.android.ugc.aweme.interceptor.roma;

public final class RomaHostDepend {
}
