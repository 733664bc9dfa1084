package com.ss.android.ugc.aweme.photomode.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidesImageLoadParamsTest {
    @Test
    public void parcelKeepsNullAndSetOptionalInts() {
        SlidesImageLoadParams params = new SlidesImageLoadParams(100L, 25L, 1, 2, "u", 5, "a1", true, "feed",
                null, "gear", "g1,g2", "720p", 720, null, 1080, null, 4096, false, "orig", "fresco",
                true, 404, "info", "err", true, false, "ARGB_8888");
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SlidesImageLoadParams read = SlidesImageLoadParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(params, read);
    }
}
