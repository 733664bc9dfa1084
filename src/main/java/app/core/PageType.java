/*
 * Two constants without data; identity and declaration order are all they carry.
 */
package app.core;

/**
 * How the consent is taken: on the feed page (a slogan page) or in a dialog.
 */
public enum PageType {
    FEED_PAGE,
    DIALOG
}
