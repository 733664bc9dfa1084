package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of Aweme.hybridLabels ("hybrid_label"), for the StoryCollection reader. GUESS: the element type is named nowhere, so any JSON value is kept.
 */
public final class HybridLabelListTypeToken extends TypeToken<List<Object>> {
}
