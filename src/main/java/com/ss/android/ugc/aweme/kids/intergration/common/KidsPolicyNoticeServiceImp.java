/*
 * Declares KidsPolicyNoticeServiceImp as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.kids.intergration.common;

public final class KidsPolicyNoticeServiceImp {
}
