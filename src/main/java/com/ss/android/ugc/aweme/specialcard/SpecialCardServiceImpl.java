package com.ss.android.ugc.aweme.specialcard;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class SpecialCardServiceImpl {
}
