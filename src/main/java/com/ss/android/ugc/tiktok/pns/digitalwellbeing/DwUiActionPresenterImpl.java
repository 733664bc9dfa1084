/*
 * Declares an empty final class; it has no fields or behaviour.
 */
package com.ss.android.ugc.tiktok.pns.digitalwellbeing;

public final class DwUiActionPresenterImpl {
}
