package com.ss.android.ugc.aweme.music.model;

import java.io.Serializable;

/**
 * A music track of the platform as the API sends it. Only its type is used by the callers in the
 * build (MusicModel keeps one); its fields come with the files that read them.
 */
public class Music implements Serializable {
}
