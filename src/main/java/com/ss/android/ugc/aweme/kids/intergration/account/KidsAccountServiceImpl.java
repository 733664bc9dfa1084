/*
 * Declares KidsAccountServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.intergration.account;

public final class KidsAccountServiceImpl {
}
