package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.TextVideoLabel;

import java.util.List;

/**
 * The type of a feed item's "video_text" list (Aweme.textVideoLabels), for the generated Aweme reader.
 */
public final class TextVideoLabelListTypeToken extends TypeToken<List<TextVideoLabel>> {
}
