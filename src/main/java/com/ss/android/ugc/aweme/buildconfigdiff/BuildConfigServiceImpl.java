/*
 * An empty final class; it declares no state and no methods.
 */
package com.ss.android.ugc.aweme.buildconfigdiff;

public final class BuildConfigServiceImpl {
}
