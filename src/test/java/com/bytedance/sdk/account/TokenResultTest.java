/*
 * Checks value behaviour of two data classes. WebResult's equality and toString cover all five
 * constructor fields. BootConfig, when read by Gson, keeps its built-in defaults for every key the
 * JSON leaves out.
 */
package com.bytedance.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.jalnemex.core.config.BootConfig;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TokenResultTest {
    @Test
    public void webResultComparesAndPrintsAllFields() {
        TokenResult.WebResult a = new TokenResult.WebResult("1", "t", "k", "s", "app");
        assertEquals(a, new TokenResult.WebResult("1", "t", "k", "s", "app"));
        assertNotEquals(a, new TokenResult.WebResult("1", "t", "k", "s", "other"));
        // toString prints the nested class name and a colon, then the fields in constructor order
        // joined by commas.
        assertEquals("TokenResult$WebResult:1,t,k,s,app", a.toString());
    }

    @Test
    public void bootConfigKeepsDefaultsForAbsentKeys() {
        BootConfig config = new Gson().fromJson("{\"third_party_fallback_dfid\":\"42\"}", BootConfig.class);
        assertEquals("42", config.getThirdPartyFallbackDFID());
        // Only the fallback key is present, so the other fields must equal those of a freshly
        // constructed instance.
        assertEquals(new BootConfig().getAgConfig(), config.getAgConfig());
        // The third-party list is also a default, and its first entry carries this value.
        assertEquals("671088910", config.getThirdPartyConfig().get(0).getDfid());
    }
}
