/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.hybridkit.service;

public final class LiteBridgeServiceImpl {
}
