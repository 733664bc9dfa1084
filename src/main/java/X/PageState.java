/*
 * Two constants; by declaration order, STATE_RESUME has ordinal 0 and STATE_PAUSE has ordinal 1.
 */
package X;

/**
 * State a page is moved to while a panel or another page covers it: the page pauses, then resumes.
 */
public enum PageState {
    STATE_RESUME,
    STATE_PAUSE
}
