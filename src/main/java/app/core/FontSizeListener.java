/*
 * Font listener that copies font changes into a PlaySession: size goes into sourceType only while
 * the font-size flag is true, and boldness goes into isActive unconditionally.
 */
package app.core;

public final class FontSizeListener extends BaseFontListener {

    public final PlaySession fontConfig;

    public FontSizeListener(PlaySession fontConfig, PlayerEngineType playerEngineType, int type) {
        super(playerEngineType, type);
        this.fontConfig = fontConfig;
    }

    @Override
    public final void onFontSizeChanged(int size) {
        if (((Boolean) PlayerFeatureFlags.fontSizeFlag.getValue())) {
            this.fontConfig.sourceType = size;
        }
    }

    @Override
    public final void onBoldChanged(boolean isBold) {
        this.fontConfig.isActive = isBold;
    }
}
