/*
 * A final class declaring nothing, so it has no state or methods.
 */
package com.ss.android.ugc.aweme.minidrama.impl;

public final class LiteMiniDramaOuterService {
}
