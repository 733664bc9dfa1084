package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * The streaming-service album info of a music ("tt_to_dsp_album_info"): no reader looks inside it.
 */
public class TT2DspAlbumInfo implements Serializable {
}
