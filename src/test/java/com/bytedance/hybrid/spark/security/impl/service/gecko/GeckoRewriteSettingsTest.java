/*
 * Checks that the gecko CDN rewrite config is parsed from the sss_gecko_cdn_rewrite_config
 * settings key the first time it is read, and is then kept. Later settings updates must not change
 * the value the singleton returns.
 */
package com.bytedance.hybrid.spark.security.impl.service.gecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeckoRewriteSettingsTest {
    @Test
    public void rewriteConfigIsReadFromReceivedSettingsAndKeptForTheProcess() {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"sss_gecko_cdn_rewrite_config\":{\"online_bucket_list\":[\"b1\"],\"prefix_mapping\":{\"/a\":\"/b\"}}}")
                .getAsJsonObject());

        // The first getConfig reads the settings pushed above: online_bucket_list becomes [b1] and
        // prefix_mapping maps /a to /b.
        SparkSecurityGeckoRewriteConfigList.GeckoRewriteConfigModel config = SparkSecurityGeckoRewriteConfigList.INSTANCE.getConfig();
        assertEquals(Collections.singletonList("b1"), config.getOnlineBucketList());
        assertEquals("/b", config.getPrefixMapping().get("/a"));
        // keys the settings leave out keep the model's defaults
        assertTrue(config.getInternalBucketList().isEmpty());

        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"sss_gecko_cdn_rewrite_config\":{\"online_bucket_list\":[\"b2\"]}}").getAsJsonObject());
        // The update to [b2] has no effect because the config was already read once in this
        // process, so b1 is still returned.
        assertEquals(Collections.singletonList("b1"), SparkSecurityGeckoRewriteConfigList.INSTANCE.getConfig().getOnlineBucketList());
    }
}
