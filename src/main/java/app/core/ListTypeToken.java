package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.BitRate;

import java.util.List;

/**
 * The type of a feed Video's bit_rate list (Video.bitRate), for the generated Video reader.
 */
public final class ListTypeToken extends TypeToken<List<BitRate>> {
}
