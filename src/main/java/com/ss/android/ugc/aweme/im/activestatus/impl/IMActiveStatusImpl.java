/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.activestatus.impl;

public final class IMActiveStatusImpl {
}
