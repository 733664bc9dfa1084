package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of Music.mUncertMusicOwnerInfos ("uncert_artists"), for its generated reader. GUESS: the element type is named nowhere, so any JSON value
 * is kept.
 */
public final class UncertMusicOwnerInfoListTypeToken extends TypeToken<List<Object>> {
}
