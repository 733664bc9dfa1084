/*
 * Two panels: the share panel and the long-press panel.
 */
package X;

/**
 * The panel a repost entry sits on.
 */
public enum RepostPanelType {
    SharePanel,
    LongPressPanel
}
