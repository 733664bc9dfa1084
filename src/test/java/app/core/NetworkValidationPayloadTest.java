/*
 * Builds a NetworkValidationPayload for a GET request and checks that the JSON string getSecret
 * returns carries the request URL under the url key.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkValidationPayloadTest {
    @Test
    public void theSerializedPayloadCarriesTheRequestUrl() throws Exception {
        // The two trailing nulls leave the headers and metadata out.
        NetworkValidationPayload payload =
                new NetworkValidationPayload(1, 2, 3, "GET", "https://example.com/feed", null, null);
        assertEquals("https://example.com/feed", new JSONObject(payload.getSecret()).optString("url"));
    }
}
