/*
 * Declares a final class with an empty body and only the default constructor.
 */
package com.ss.android.ugc.aweme.compliance.business.block;

public final class BlockServiceImpl {
}
