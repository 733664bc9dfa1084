/*
 * A final class that declares no fields or methods.
 */
package com.ss.android.ugc.aweme.feed.commercialize.runtime;

public final class DependOutServiceImpl {
}
