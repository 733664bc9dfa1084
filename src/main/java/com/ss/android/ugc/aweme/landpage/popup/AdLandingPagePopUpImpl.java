/*
 * Declares AdLandingPagePopUpImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.landpage.popup;

public final class AdLandingPagePopUpImpl {
}
