/*
 * Generic over the result type, with one method for success and one for failure.
 */
package X;

/**
 * Told how a repost request ended.
 */
public interface RepostResultHandler<T> {
    void onSuccess(T result);

    void onFailure(Exception error);
}
