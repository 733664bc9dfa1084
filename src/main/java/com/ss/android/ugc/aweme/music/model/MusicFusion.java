package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * The fusion info of a music ("music_fusion_info"): no reader looks inside it.
 */
public class MusicFusion implements Serializable {
}
