package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * The matched song of a music ("matched_song"): no reader looks inside it.
 */
public class MatchedSoundInfo implements Serializable {
}
