/*
 * A plain enum; each constant is only a key and carries no path of its own.
 */
package X;

/**
 * The drama endpoints whose server paths IDramaSharedApiPathService resolves.
 */
public enum DramaApiPath {
    ADD_TO_FAVORITE,
    COLLECTION_LIST,
    COLLECTION_MINI_DRAMA_LIST,
    EPISODE_PANEL,
    MINI_DRAMA_CENTER,
    MINI_DRAMA_CENTER_PRELOAD,
    MINI_DRAMA_VIDEO,
    MINI_DRAMA_VIDEO_BY_IDS,
    MY_LIST,
    RECOMMEND,
    SKYLIGHT,
    VIDEO_PROGRESS
}
