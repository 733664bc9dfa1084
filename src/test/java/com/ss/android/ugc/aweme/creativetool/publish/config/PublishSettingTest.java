/*
 * Checks PublishSetting's save-to-local rule, its forced save without watermark, and which fields
 * a Parcel round trip keeps. The share type is set through a static call, so its state outlasts
 * the instance, and PublishPrefs is cleared after each test.
 */
package com.ss.android.ugc.aweme.creativetool.publish.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import X.PublishPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PublishSettingTest {
    @After
    public void clearPrefs() {
        PublishPrefs.keva.clear();
    }

    @Test
    public void saveToLocalNeedsAShareTypeOrTheDeviceSwitch() {
        // The constructor's argument is what getPermission returns, as the parcel test shows.
        PublishSetting setting = new PublishSetting(0);
        assertFalse(setting.getCanSaveToLocal());
        // The static share type is seen by an instance built before it was set.
        PublishSetting.setShareType("whatsapp");
        assertTrue(setting.getCanSaveToLocal());

        // In free-up-storage mode the user must have made the save-device choice first.
        setting.setBizType("FREE_UP_STORAGE_MODE");
        assertFalse(setting.getCanSaveToLocal());
        // Any recorded choice counts, even false.
        setting.setManuallyTurnedOnSaveDevice(false);
        assertTrue(setting.getCanSaveToLocal());
    }

    @Test
    public void forcedSaveWinsOverEverything() {
        PublishSetting setting = new PublishSetting(1);
        setting.setBizType("FREE_UP_STORAGE_MODE");
        // The forced flag allows the save even in free-up-storage mode with no device choice made.
        setting.setForceSaveToLocalWithoutWaterMark(true);
        assertTrue(setting.getCanSaveToLocal());
        assertTrue(setting.getShouldSaveWithoutWaterMark());
    }

    @Test
    public void parcelCarriesOnlyPermissionAndAigc() {
        PublishSetting setting = new PublishSetting(1);
        setting.setManuallyTurnedOnAIGC(true);
        setting.setBizType("FREE_UP_STORAGE_MODE");
        Parcel parcel = Parcel.obtain();
        setting.writeToParcel(parcel, 0);
        // Rewind before reading, or createFromParcel would start past the written data.
        parcel.setDataPosition(0);
        PublishSetting read = PublishSetting.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1, read.getPermission());
        assertTrue(read.getManuallyTurnedOnAIGC());
        // bizType is dropped by the parcel, while copy keeps it.
        assertEquals(null, read.getBizType());
        assertEquals("FREE_UP_STORAGE_MODE", setting.copy().getBizType());
    }
}
