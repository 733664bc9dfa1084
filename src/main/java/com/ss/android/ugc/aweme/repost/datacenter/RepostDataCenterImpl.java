/*
 * Declares the final class RepostDataCenterImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.repost.datacenter;

public final class RepostDataCenterImpl {
}
