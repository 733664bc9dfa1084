package core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the full-app FeedItemList string maps (awemeid_2_winnerid, lite_filter_reasons, localExtra), for its generated reader.
 */
public final class StringMapType extends TypeToken<Map<String, String>> {
}
