/*
 * An empty final class holding no state.
 */
package com.ss.android.ugc.aweme.video;

public final class PlayDataPlanServiceImpl {
}
