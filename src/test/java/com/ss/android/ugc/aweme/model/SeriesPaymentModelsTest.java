/*
 * Checks how Gson maps the series payment models: snake_case wire keys go onto camelCase fields,
 * enums travel as quoted numeric codes, and each enum has a static map from code to constant. It
 * also checks the banner rules config's default blacklist and its value equality, and an AllowInfo
 * read from JSON.
 */
package com.ss.android.ugc.aweme.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.ab.BannerRulesSettings$BannerRulesConfig;
import com.ss.android.ugc.aweme.bullet.settings.AllowInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeriesPaymentModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void refundResponseParsesWireKeysAndEnumCodes() {
        // The refund_amounts entries are empty objects, so only the list's length is checked.
        PaidCollectionRefundResponse response = gson.fromJson(
                "{\"web_purchase_price\":\"$1.99\",\"refund_amounts\":[{},{}]}", PaidCollectionRefundResponse.class);
        assertEquals("$1.99", response.webPurchasePrice);
        assertEquals(2, response.refundAmounts.size());

        // The code comes in as the quoted string "3", not the number 3, and is mapped to
        // NEXT_VIDEO.
        assertEquals(ContinueStatus.NEXT_VIDEO, gson.fromJson("\"3\"", ContinueStatus.class));
        assertEquals(PurchaseCategory.PURCHASE_CATEGORY_ENTIRE_COLLECTION, gson.fromJson("\"3\"", PurchaseCategory.class));
        // Serializing writes the code back as a quoted string.
        assertEquals("\"2\"", gson.toJson(VoucherUseStatus.VOUCHER_SUCCESS));
    }

    @Test
    public void codeMapsHoldEveryConstantAndUnknownCodesMiss() {
        // A map as large as values() means no two constants share a code.
        assertEquals(ContinueStatus.values().length, ContinueStatus.map.size());
        assertEquals(ContinueStatus.SERIES_COMPLETED, ContinueStatus.map.get(4));
        assertEquals(PurchaseCategory.UNKNOWN, PurchaseCategory.map.get(0));
        // An unknown code such as 9 gives null, not UNKNOWN, so lookups must handle null.
        assertNull(PurchaseCategory.map.get(9));
    }

    @Test
    public void settingsDefaultsAndIdentity() {
        BannerRulesSettings$BannerRulesConfig config = new BannerRulesSettings$BannerRulesConfig();
        assertEquals(Arrays.asList("/magic/", "/activity/", "/tiktok_activities/", "/campaign"), config.blackList);
        // Equality is by list content: a config built from an equal list equals the default one.
        assertEquals(config, new BannerRulesSettings$BannerRulesConfig(Arrays.asList("/magic/", "/activity/", "/tiktok_activities/", "/campaign")));

        AllowInfo info = gson.fromJson("{\"package_name\":\"com.example.app\"}", AllowInfo.class);
        assertEquals(new AllowInfo("com.example.app"), info);
    }
}
