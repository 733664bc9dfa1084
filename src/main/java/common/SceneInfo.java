/*
 * Both lists are final and start empty, so callers add to them; transitionNames is a plain array
 * left null until it is set.
 */
package common;

import com.ss.android.vesdklite.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the lite editor builds a sequence from: the media for the video track, the audio files,
 * and the transition between each pair of neighbouring clips (by name; none when null).
 */
public class SceneInfo {
    public final List<MediaInfo> videoInfos = new ArrayList<>();
    public final List<MediaInfo> audioInfos = new ArrayList<>();
    public String[] transitionNames;
}
