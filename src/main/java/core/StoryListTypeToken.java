package core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;

/**
 * The type of the StoryCollection story lists (insertedStoryList, draftStoryList, filledStoryList), for its reader.
 */
public final class StoryListTypeToken extends TypeToken<List<Aweme>> {
}
