package app.layout;

/**
 * The view model the sticker panel works on.
 */
public interface StickerPanelViewModel {
}
