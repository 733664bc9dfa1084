/*
 * Two callbacks, one for each keyboard transition; implementers must provide both.
 */
package app;

/**
 * Told when a keyboard watcher sees the soft keyboard come up or go away.
 */
public interface KeyboardListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}
