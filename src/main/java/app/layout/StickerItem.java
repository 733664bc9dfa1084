/*
 * Pairs a model with a visibility switch the sticker controller can flip.
 */
package app.layout;

import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel;

/**
 * A sticker placed over the edit preview: the model it shows, which can be shown or hidden.
 */
public interface StickerItem {
    StickerItemModel getModel();

    void setVisible(boolean visible);
}
