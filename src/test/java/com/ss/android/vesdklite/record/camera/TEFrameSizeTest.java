/*
 * Checks that a TEFrameSize written into a Parcel reads back equal through its CREATOR, and that
 * Gson maps the server's snake_case keys onto MusicWaveBean's fields.
 */
package com.ss.android.vesdklite.record.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TEFrameSizeTest {
    @Test
    public void frameSizeSurvivesParcelThroughCreator() {
        Parcel parcel = Parcel.obtain();
        new TEFrameSize(1080, 1920).writeToParcel(parcel, 0);
        // Rewinding is needed before reading, or createFromParcel would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        TEFrameSize read = TEFrameSize.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(new TEFrameSize(1080, 1920), read);
        assertEquals("1080x1920", read.toString());
        // newArray returns an array of the requested length.
        assertEquals(3, TEFrameSize.CREATOR.newArray(3).length);
    }

    @Test
    public void musicWaveBeanReadsServerKeys() {
        // The keys music_length, video_length and music_wave_ary land in musicLength, videoLenght
        // and musicWavePointArray.
        MusicWaveBean bean = new Gson().fromJson(
                "{\"music_length\":3000,\"video_length\":1500,\"music_wave_ary\":[0.5,1.0]}", MusicWaveBean.class);
        assertEquals(3000L, bean.musicLength);
        assertEquals(1500L, bean.videoLenght);
        assertArrayEquals(new float[]{0.5f, 1.0f}, bean.musicWavePointArray, 0f);
    }
}
