/*
 * Checks syncFeedAwemeState, which copies a source Aweme's paid, ad and paid-content state onto a
 * target and returns that same target. Source and target get different jump episode ids, an extra
 * param and two banners, so each assertion can tell copied, cleared and rebuilt values apart. The
 * bottom_banner_series_mini_drama banner is expected to be rebuilt from the target's data, while a
 * banner with any other key passes through as the same object.
 */
package com.ss.android.ugc.aweme.minidrama.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.feed.model.PaidContentInfo;
import com.ss.android.ugc.aweme.feed.model.PaidContentMiniDramaInfo;
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonAction;
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonStruct;
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonTailAction;
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonUIStruct;
import com.ss.android.ugc.aweme.feed.model.banner.BannerKey;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MiniDramaFeedAwemeSyncServiceImplTest {

    @Test
    public void syncCopiesPaidAndAdStateAndPointsTheEpisodeBannerAtTheTarget() throws Exception {
        Aweme source = new Aweme();
        source.isPaidContent = true;
        source.isAd = true;
        source.isSoftAd = true;
        source.requestId = "req";
        source.mPaidContentInfo = new PaidContentInfo();
        source.mPaidContentInfo.bottomButtonText = "Watch";
        source.mPaidContentInfo.paidContentMiniDramaInfo = new PaidContentMiniDramaInfo();
        source.mPaidContentInfo.paidContentMiniDramaInfo.jumpEpisodeVideoId = "v9";
        // The episode banner carries one tail action schema and a JSON customizedInfo, and the
        // sync replaces both in the copy it builds for the target.
        BannerCommonStruct episodeBanner = new BannerCommonStruct(new BannerKey("bottom_banner_series_mini_drama"),
            new BannerCommonUIStruct("next", new BannerCommonTailAction(
                Collections.singletonList(new BannerCommonAction("app://drama?id=1&vid=2")))),
            "{\"a\":1}");
        // A banner with a different key and no UI struct, used to show that non-episode banners
        // are kept by identity.
        BannerCommonStruct otherBanner = new BannerCommonStruct(new BannerKey("other"), null, null);
        source.banners = Arrays.asList(episodeBanner, otherBanner);

        Aweme target = new Aweme();
        target.aid = "555";
        target.mPaidContentInfo = new PaidContentInfo();
        target.mPaidContentInfo.paidContentMiniDramaInfo = new PaidContentMiniDramaInfo();
        // t7 differs from the source's v9. After the sync the field holds v9, yet t7 turns up in
        // the rebuilt banner's customizedInfo, so the target's own id must be read before the copy
        // overwrites it.
        target.mPaidContentInfo.paidContentMiniDramaInfo.jumpEpisodeVideoId = "t7";
        target.getExtraParams().put("enter_from", "feed");

        Aweme result = new MiniDramaFeedAwemeSyncServiceImpl().syncFeedAwemeState(source, target);

        assertSame(target, result);
        assertTrue(target.isPaidContent && target.isAd() && target.isSoftAd());
        assertEquals("req", target.requestId);
        assertEquals("Watch", target.mPaidContentInfo.bottomButtonText);
        assertEquals("v9", target.mPaidContentInfo.paidContentMiniDramaInfo.jumpEpisodeVideoId);
        // The target's extra params held enter_from before the sync and must be emptied by it.
        assertTrue(target.getExtraParams().isEmpty());
        // The episode banner is rebuilt for the target: its own jump id goes into customizedInfo and
        // the schema's id parameter (not vid) becomes the target's aid; other banners stay as they are.
        BannerCommonStruct rebuilt = target.banners.get(0);
        assertSame(episodeBanner.getBannerKey(), rebuilt.getBannerKey());
        assertEquals("t7", new JSONObject(rebuilt.getCustomizedInfo()).getString("next_episode_video_id"));
        assertEquals("app://drama?id=555&vid=2",
            rebuilt.getBannerUIStruct().getTailAction().getActions().get(0).getSchema());
        assertSame(otherBanner, target.banners.get(1));
    }
}
