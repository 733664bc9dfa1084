package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The type of Music.logExtraMap ("logExtraMap", event params), for its generated reader.
 */
public final class MobParamsMapTypeToken extends TypeToken<HashMap<String, String>> {
}
