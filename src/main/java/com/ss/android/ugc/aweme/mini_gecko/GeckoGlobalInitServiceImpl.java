/*
 * A final class with no fields or methods, so its instances carry no state.
 */
package com.ss.android.ugc.aweme.mini_gecko;

public final class GeckoGlobalInitServiceImpl {
}
