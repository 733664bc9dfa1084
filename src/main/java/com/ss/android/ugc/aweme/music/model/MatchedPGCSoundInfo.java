package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * The matched PGC sound of a music ("matched_pgc_sound"): no reader looks inside it.
 */
public class MatchedPGCSoundInfo implements Serializable {
}
