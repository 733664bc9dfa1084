/*
 * Two callbacks separate the first repost from later successful ones.
 */
package X;

/**
 * Told how a repost went: the first repost only shows the guide, later ones succeed at once.
 */
public interface RepostPublishCallback {
    void onFirstRepost();

    void onSuccess();
}
