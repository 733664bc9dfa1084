/*
 * Answers, for a given URL string, whether it counts as an isolated page.
 */
package com.ss.android.ugc.aweme.cct;

/**
 * Chrome custom tab opener (OpenCCTUtils).
 */
public interface IOpenCCTUtils {
    boolean isIsolatedPage(String url);
}
