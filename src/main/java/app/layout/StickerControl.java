/*
 * Every operation takes modelType to pick one per-type collection; findStickerWrapper maps a model
 * back to the StickerItem showing it, and setCommentVisible shows or hides a text sticker's
 * comment.
 */
package app.layout;

import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel;
import com.ss.android.ugc.aweme.creativetool.sticker.model.TextStickerItemModel;

import java.util.List;

/**
 * The stickers of an edit, kept per model type: plain and text sticker models, and the sticker items showing them.
 */
public interface StickerControl {
    List<StickerItemModel> getStickers(int modelType);

    List<StickerItem> getStickerWrappers(int modelType);

    List<TextStickerItemModel> getTextStickers(int modelType);

    StickerItem findStickerWrapper(StickerItemModel model, int modelType);

    void addSticker(StickerItem sticker, int modelType);

    void removeSticker(StickerItem sticker, int modelType);

    void clearStickers(int modelType);

    void setCommentVisible(TextStickerItemModel model, boolean visible, int modelType);
}
