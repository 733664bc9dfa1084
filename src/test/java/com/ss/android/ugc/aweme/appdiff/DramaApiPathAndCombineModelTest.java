/*
 * Checks two small pieces. The default drama path service maps every DramaApiPath value to a
 * distinct path, with the preload endpoint as a known example. Gson reads a combine model's body
 * object and leaves it null when the body is absent.
 */
package com.ss.android.ugc.aweme.appdiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import X.DramaApiPath;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.requestcombine.model.PnsPopupConfigCombineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaApiPathAndCombineModelTest {

    @Test
    public void everyDramaEndpointResolvesToItsOwnPaidContentPath() {
        IDramaSharedApiPathService service = new DefaultDramaSharedApiPathService();
        assertEquals("/tiktok/v1/paid_content/mini_drama_center/preload", service.getApiPath(DramaApiPath.MINI_DRAMA_CENTER_PRELOAD));
        Set<String> paths = new HashSet<>();
        for (DramaApiPath path : DramaApiPath.values()) {
            paths.add(service.getApiPath(path));
        }
        // A set drops duplicates, so equal sizes mean no two enum values share a path.
        assertEquals(DramaApiPath.values().length, paths.size());
    }

    @Test
    public void combineEntryKeepsItsBodyAndDefaultsToNull() {
        Gson gson = new Gson();
        PnsPopupConfigCombineModel model = gson.fromJson("{\"body\":{\"popup\":\"pns\"}}", PnsPopupConfigCombineModel.class);
        assertEquals("pns", model.getPnsPopup().get("popup").getAsString());
        // An empty object gives a null popup rather than an empty one.
        assertNull(gson.fromJson("{}", PnsPopupConfigCombineModel.class).getPnsPopup());
    }
}
