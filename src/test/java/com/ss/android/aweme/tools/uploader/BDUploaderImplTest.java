/*
 * Checks how the uploader implementation turns an upload auth key into video uploader settings.
 * authKey builds a key with credentials, a domain, a server parameter and a transport mode. Each
 * test calls genVideoUploader and reads the settings map of the returned uploader. The first test
 * goes through the service registry and depends on the SettingsManager and QuicConfigStore values
 * set before the call. The second uses the class directly and also covers a refused router build.
 */
package com.ss.android.aweme.tools.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import X.QuicAuthInfo;
import X.QuicConfigStore;
import X.ServiceRegistry;
import X.UploadAuthConfig;
import X.VideoUploadConfig;
import X.VideoUploaderHolder;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi;
import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey;
import com.ss.bduploader.BDVideoUploader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BDUploaderImplTest {
    private static UploadAuthKey authKey() {
        UploadAuthConfig auth = new UploadAuthConfig();
        auth.topAccessKey = "ak";
        auth.spaceName = "space";
        UploadAuthKey key = new UploadAuthKey();
        key.videoConfig = new VideoUploadConfig();
        key.videoConfig.authConfig = auth;
        key.videoConfig.uploadDomain = "upload.example";
        key.videoConfig.serverParameter = "a=1";
        key.videoConfig.transportMode = 1;
        return key;
    }

    @Test
    public void registryUploaderConfiguresTheVideoUploaderFromTheAuthKey() throws Exception {
        // The registry supplies the implementation, which reports uploader type 1.
        CreativeToolUploadApi api = ServiceRegistry.getService(CreativeToolUploadApi.class, false);
        assertEquals(1, api.getUploaderType());
        JsonObject settings = new JsonObject();
        settings.addProperty("tt_uploader_response_time_out", 15);
        // The timeout is set before genVideoUploader, which copies it into the uploader's
        // ResponseTimeOut.
        SettingsManager.getInstance().updateSettings(settings);
        // The stored QUIC config is later combined with the key's QUIC host, as the parsed JSON
        // below shows.
        QuicConfigStore.INSTANCE.config = "{\"a\":1}";
        UploadAuthKey key = authKey();
        // An expiry one minute ahead keeps the QUIC info usable for this test, unlike the past
        // expiry in the next test.
        key.quicConfig = new QuicAuthInfo("quic.example", System.currentTimeMillis() + 60_000L);

        BDVideoUploader uploader = ((VideoUploaderHolder) api.genVideoUploader(key, null)).uploader;

        assertEquals("ak", uploader.settings.get("TopAccessKey"));
        assertEquals("space", uploader.settings.get("SpaceName"));
        assertEquals("upload.example", uploader.settings.get("UploadDomain"));
        assertEquals("a=1", uploader.settings.get("ServerParameter"));
        // A transportMode of 1 in the key becomes a DataTransportProtocol of 2 in the settings.
        assertEquals(2, uploader.settings.get("DataTransportProtocol"));
        assertEquals(15, uploader.settings.get("ResponseTimeOut"));
        // No speed threshold is written when the settings give none.
        assertFalse(uploader.settings.containsKey("MaxUploadSpeedThresh"));
        assertEquals(false, uploader.settings.get("OpenBoe"));
        // CustomQUICConfig is a JSON string: the stored config's keys plus the key's host under
        // authkey_info.
        JSONObject quic = new JSONObject((String) uploader.settings.get("CustomQUICConfig"));
        assertEquals(1, quic.getInt("a"));
        assertEquals("quic.example", quic.getJSONObject("authkey_info").getString("host"));
        assertTrue(api.isCanUseUpload());
    }

    @Test
    public void expiredQuicConfigIsNotUsedAndMissingCredentialsAreRefused() {
        BDUploaderImpl impl = new BDUploaderImpl();
        UploadAuthKey key = authKey();
        // An expiry already in the past makes the uploader leave out the QUIC config entirely.
        key.quicConfig = new QuicAuthInfo("quic.example", System.currentTimeMillis() - 1);
        BDVideoUploader uploader = ((VideoUploaderHolder) impl.genVideoUploader(key, null)).uploader;
        assertFalse(uploader.settings.containsKey("CustomQUICConfig"));

        key.videoConfig.authConfig = null;
        try {
            // Without an auth config, building the network router throws IllegalArgumentException
            // with the message checked below.
            impl.genNetWorkRouter(key, 0);
            fail("no credentials");
        } catch (IllegalArgumentException expected) {
            assertEquals("upload video authorization2 config is null", expected.getMessage());
        }
    }
}
