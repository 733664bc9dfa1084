package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonStruct;

import java.util.List;

/**
 * The type of Aweme.banners ("banners"), for the StoryCollection reader.
 */
public final class BannerListTypeToken extends TypeToken<List<BannerCommonStruct>> {
}
