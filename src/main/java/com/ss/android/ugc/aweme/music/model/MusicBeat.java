package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * The beat info of a music ("beat_info"): no reader looks inside it.
 */
public class MusicBeat implements Serializable {
}
