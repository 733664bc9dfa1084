/*
 * The four states a sticker list load passes through, set by callbacks such as MetaCallback.
 */
package X;

/**
 * State of a sticker list load: NONE when idle (nothing loaded yet, or the last load brought items),
 * LOADING while a request runs, EMPTY when it brought nothing more, ERROR when it failed.
 */
public enum LoadState {
    NONE,
    LOADING,
    EMPTY,
    ERROR
}
