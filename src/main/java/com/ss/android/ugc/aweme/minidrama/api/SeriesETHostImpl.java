/*
 * A final class declaring no members; it holds no state and no behaviour.
 */
package com.ss.android.ugc.aweme.minidrama.api;

public final class SeriesETHostImpl {
}
