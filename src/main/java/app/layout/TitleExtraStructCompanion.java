package app.layout;

/**
 * TitleExtraStruct's companion holder; it holds no members the callers use.
 */
public final class TitleExtraStructCompanion {
}
