/*
 * Three constants; their ordinals follow declaration order, with US_ROW first and EU_COOKIES last.
 */
package app.core;

/**
 * The legal region that decides which consent text the app shows.
 */
public enum LegalRegion {
    US_ROW,
    HUNGARY,
    EU_COOKIES
}
