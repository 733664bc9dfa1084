package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of Music.mExternalMusicInfos ("external_song_info"), for its generated reader. GUESS: the element type is named nowhere, so any JSON value
 * is kept.
 */
public final class ExternalMusicInfoListTypeToken extends TypeToken<List<Object>> {
}
