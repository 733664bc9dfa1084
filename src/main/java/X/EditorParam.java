/*
 * The list starts empty and is never replaced; callers add media to it in place.
 */
package X;

import com.ss.android.vesdklite.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What an editor is set up from: the media list, in timeline order.
 */
public class EditorParam {
    public final List<MediaInfo> mediaList = new ArrayList<>();
}
