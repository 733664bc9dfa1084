/*
 * Declares DiscoveryServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.discovery;

public final class DiscoveryServiceImpl {
}
