/*
 * Final class with an empty body: it has no state and no behavior of its own.
 */
package com.ss.android.ugc.aweme.api;

public final class AdHybridAdapter {
}
