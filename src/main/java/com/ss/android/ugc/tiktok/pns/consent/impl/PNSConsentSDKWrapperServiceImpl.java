/*
 * An empty final class holding no state and defining no methods.
 */
package com.ss.android.ugc.tiktok.pns.consent.impl;

public final class PNSConsentSDKWrapperServiceImpl {
}
