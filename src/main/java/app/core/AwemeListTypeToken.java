package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

/**
 * The type of a feed page's aweme_list (FeedItemList.items), for the generated FeedItemList reader.
 */
public final class AwemeListTypeToken extends TypeToken<List<Aweme>> {
}
