/*
 * One callback, onSuccess, is called once a repost deletion has gone through.
 */
package X;

/**
 * Told when a repost is deleted.
 */
public interface RepostDeleteCallback {
    void onSuccess();
}
