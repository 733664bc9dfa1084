package com.ss.android.ugc.aweme.visualsearch;

/**
 * Declares an empty final class with no members or state.
 */
public final class VisualSearchServiceImpl {
}
