/*
 * Declares an empty final class with no state and no behaviour.
 */
package com.tiktok.myna.extension.base;

public final class MynaGlobalServiceImpl {
}
