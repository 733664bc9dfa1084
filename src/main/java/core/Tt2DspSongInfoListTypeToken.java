package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of Music.tt2DSPSongInfos ("tt_to_dsp_song_infos"), for its generated reader. GUESS: the element type is named nowhere, so any JSON value
 * is kept.
 */
public final class Tt2DspSongInfoListTypeToken extends TypeToken<List<Object>> {
}
