package com.ss.android.ugc.aweme.stemfeed.service;

/**
 * An empty final class holding no state and defining no behaviour.
 */
public final class StemFeedServiceImpl {
}
