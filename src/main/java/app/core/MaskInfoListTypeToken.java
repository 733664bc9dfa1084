package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoMaskInfo;

import java.util.List;

/**
 * The type of a feed item's "mask_infos" list (Aweme.videoMaskInfos), for the generated Aweme reader.
 */
public final class MaskInfoListTypeToken extends TypeToken<List<VideoMaskInfo>> {
}
