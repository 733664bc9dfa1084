/*
 * Holds one process-wide LazyValue, so every caller shares the same video cache repository
 * wrapper.
 */
package app.core;

public final class FeedVideoCacheRepoHolder {

    /**
     * Shared LazyValue, created from a FeedVideoCacheRepo2 when this class initializes.
     */
    public static final LazyValue lazyValue =  LazyFactory.lazy(new FeedVideoCacheRepo2());

}
