/*
 * Declares RegionHelperServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.impl;

public final class RegionHelperServiceImpl {
}
