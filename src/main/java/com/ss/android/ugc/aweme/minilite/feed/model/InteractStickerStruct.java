package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * One interaction sticker of a feed item's "interaction_stickers" list: no reader looks inside it.
 */
public class InteractStickerStruct implements Serializable {
}
