package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.TextExtraStruct;

import java.util.List;

/**
 * The type of a feed item's "text_extra" list (Aweme.textExtra), for the generated Aweme reader.
 */
public final class TextExtraListTypeToken extends TypeToken<List<TextExtraStruct>> {
}
