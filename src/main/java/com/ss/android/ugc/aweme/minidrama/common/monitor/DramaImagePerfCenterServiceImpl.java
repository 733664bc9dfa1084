/*
 * A final class with no fields or methods, so an instance holds nothing.
 */
package com.ss.android.ugc.aweme.minidrama.common.monitor;

public final class DramaImagePerfCenterServiceImpl {
}
