/*
 * Declares the final class TT3rdNetworkIdentifier with no fields or methods.
 */
package com.ss.android.ugc.aweme.pumbaa;

public final class TT3rdNetworkIdentifier {
}
