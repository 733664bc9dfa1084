package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of Aweme.videoLabels ("video_labels"), for the StoryCollection reader. GUESS: the element type is named nowhere, so any JSON value is kept.
 */
public final class VideoLabelListTypeToken extends TypeToken<List<Object>> {
}
