package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.InteractStickerStruct;

import java.util.List;

/**
 * The type of a feed item's "interaction_stickers" list (Aweme.interactStickerStructs), for the generated Aweme reader.
 */
public final class InteractStickerListTypeToken extends TypeToken<List<InteractStickerStruct>> {
}
