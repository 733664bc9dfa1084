package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The type of Aweme.normalBizFields ("normalBizFields"), for the StoryCollection reader. GUESS: the value type is named nowhere, so any JSON value is kept.
 */
public final class ConcurrentHashMapTypeToken extends TypeToken<ConcurrentHashMap<String, Object>> {
}
