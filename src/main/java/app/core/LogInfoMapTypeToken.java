package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The type of a feed item's "log_info" map (Aweme.logInfo), for the generated Aweme reader.
 */
public final class LogInfoMapTypeToken extends TypeToken<HashMap<String, String>> {
}
