/*
 * A final class whose body is empty, so it holds no state.
 */
package com.ss.android.ugc.aweme.compliance.business.feedsafety.serviceimpl;

public final class AlgoRefreshFeedFlagServiceImpl {
}
