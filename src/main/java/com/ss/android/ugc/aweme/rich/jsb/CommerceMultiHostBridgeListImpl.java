/*
 * Declares the final class CommerceMultiHostBridgeListImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.jsb;

public final class CommerceMultiHostBridgeListImpl {
}
