/*
 * Declares the final class PSPDataServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.pspimpl;

public final class PSPDataServiceImpl {
}
