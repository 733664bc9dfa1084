/*
 * Wraps a native engine handle that builds a randomized media sequence from inserted clips, music
 * and beat data. insertMedia probes each path as a video or an image, caches the resulting
 * VEBingoMedia by path, and forwards it to the matching native insert call. loadBeats parses two
 * JSON beat files into one VEBingoBeats before handing it to native code.
 * createEditorParamFromResult asks the engine for a random result and lays the chosen clips end to
 * end on a timeline. Every native call uses mHandle from nativeInit, and release destroys it.
 */
package com.ss.android.velitevideo.bingo;

import X.EditorParam;
import X.MediaThumbnails;
import X.ThumbnailResult;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.model.MediaInfo;
import com.ss.android.vesdklite.utils.VEUtilsLite;

import common.LiteRuntime;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VEBingo {

    /**
     * Created once in the constructor and passed to every native call; release() does not reset
     * it.
     */
    public long mHandle;
    /**
     * Cache of probed media keyed by the path given to insertMedia.
     */
    public Map<String, VEBingoMedia> mMediaMap;

    /**
     * Only written by setMusic; nothing here reads it.
     */
    public VEBingoMedia mMusic;

    public VEBingo(String capabilityPath){
        mHandle = nativeInit(capabilityPath);
        mMediaMap = new HashMap<String, VEBingoMedia>();
    }

    /**
     * Reads the whole file into a char array sized from the file's byte length and parses it as a
     * JSON object; IO and JSON errors become RuntimeException, and the reader is closed in finally
     * with close errors ignored.
     */
    private JSONObject getJsonObject(String path){
        File file = new File(path);
        int fileLen = (int) file.length();
        char[] chars = new char[fileLen];
        Reader reader = null;
        try {
            String result = "";
            reader = new FileReader(file);
            reader.read(chars, 0, fileLen);
            result += new String(chars);
            return new JSONObject(result);
        }catch(IOException e){
            throw new RuntimeException(e);
        }catch(JSONException e){
            throw new RuntimeException(e);
        }finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies the "time" array as floats and the "value" array as ints into the down-beat fields;
     * downBeatsNum comes from the time array only, so {"time":[0.5,1.0],"value":[1,2,1]} gives a
     * count of 2 with three types.
     */
    private void fillDbBeat(VEBingoBeats beats, String path){
        JSONObject json = getJsonObject(path);
        JSONArray jsonTime = null;
        JSONArray jsonValue = null;
        try {
            jsonTime = json.getJSONArray("time");
            jsonValue = json.getJSONArray("value");
        }catch(JSONException e){
            throw new RuntimeException(e);
        }
        int timeSize = jsonTime.length();
        int valueSize = jsonValue.length();
        float[] time = new float[timeSize];
        int[] value = new int[valueSize];
        try {
            for(int i=0;i<timeSize;i++){
                time[i] = (float)jsonTime.getDouble(i);
            }
            for(int i=0;i<valueSize;i++){
                value[i] = jsonValue.getInt(i);
            }
        }catch(JSONException e){
            throw new RuntimeException(e);
        }

        beats.downBeatsNum = timeSize;
        beats.downBeatsTime = time;
        beats.downBeatsType = value;
    }

    /**
     * Same shape as fillDbBeat but reads "energy" as floats into the ve-beat strength fields, with
     * veBeatsNum taken from the time array.
     */
    private void fillVeBeat(VEBingoBeats beats, String path){
        JSONObject json = getJsonObject(path);
        JSONArray jsonTime = null;
        JSONArray jsonValue = null;
        try {
            jsonTime = json.getJSONArray("time");
            jsonValue = json.getJSONArray("energy");
        }catch(JSONException e){
            throw new RuntimeException(e);
        }
        int timeSize = jsonTime.length();
        int valueSize = jsonValue.length();
        float[] time = new float[timeSize];
        float[] value = new float[valueSize];
        try {
            for(int i=0;i<timeSize;i++){
                time[i] = (float)jsonTime.getDouble(i);
            }
            for(int i=0;i<valueSize;i++){
                value[i] = (float)jsonValue.getDouble(i);
            }
        }catch(JSONException e){
            throw new RuntimeException(e);
        }

        beats.veBeatsNum = timeSize;
        beats.veBeatsTime = time;
        beats.veBeatsStrength = value;
    }

    /**
     * Both files are parsed before native code is called, so a bad file throws and nothing is set;
     * the native status is discarded here, unlike setBeats.
     */
    public void loadBeats(String dbPath, String veBeatPath){
        VEBingoBeats beats = new VEBingoBeats();
        fillDbBeat(beats, dbPath);
        fillVeBeat(beats, veBeatPath);

        nativeSetBeats(mHandle, beats);
    }

    public int setMusic(VEBingoMedia music, float trimIn, float trimOut){
        mMusic = music;
        return nativeSetMusic(mHandle, music, trimIn, trimOut);
    }

    public int setBeats(VEBingoBeats beats){
        return nativeSetBeats(mHandle, beats);
    }


    public int getRandomResult(VEBingoResultCallback result){

        return nativeGetRandomResult(mHandle, result);
    }

    public EditorParam createEditorParamFromResult(){
        VEBingoResultCallback results = new VEBingoResultCallback();
        // The native return code is not checked; only results.count and results.results are read.
        nativeGetRandomResult(mHandle, results);
        EditorParam param = new EditorParam();
        int startTime = 0;
        for (int i = 0; i < results.count; i++) {
            VEBingoResult item = (VEBingoResult) results.results[i];
            // playDuration is scaled by 1000 and truncated, e.g. 1.5 and 2.25 become 1500 and
            // 2250, giving sequence ranges 0-1500 and 1500-3750, each trimmed from 0 to its own
            // duration.
            int duration = (int)(item.playDuration * 1000);
            LELogcat.Log(1,"VEBingo", "duration: " + duration);
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.mMediaPath = item.videoKey;
            mediaInfo.mTrimIn = 0;
            mediaInfo.mTrimOut = duration;
            mediaInfo.mSeqIn = startTime;
            startTime += duration;
            mediaInfo.mSeqOut = startTime;
            mediaInfo.mRotate = 0;
            mediaInfo.mEffect = item.effect;

            param.mediaList.add(mediaInfo);
        }
        return param;
    }

    /**
     * The cache is cleared after the native handle is destroyed; mHandle keeps its value.
     */
    public void release(){
        nativeDestroy(mHandle);
        mMediaMap.clear();
    }


    public int insertMedia(String mediaKey, int index){
        // Keep the media cache small
        if(mMediaMap.size() > 5) mMediaMap.clear();

        VEBingoMedia media;
        if(mMediaMap.containsKey(mediaKey)){
            media = mMediaMap.get(mediaKey);
        }
        else {
            media = new VEBingoMedia();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            VEUtilsLite.VEFileInfo videoInfo = VEUtilsLite.getVideoInfo(mediaKey);
            // A path counts as video only when getVideoInfo returns a format name; video is
            // checked first, so it wins over the image test.
            boolean isVideo = (videoInfo != null && videoInfo.videoFormatName != null);
            // This first thumbnail load only decides isPic by whether a uri came back; the bitmap
            // is loaded again below with size arguments.
            ThumbnailResult thumbnailResult = MediaThumbnails.load(LiteRuntime.INSTANCE.env.context.getContentResolver(), mediaKey);
            boolean isPic = (thumbnailResult != null && thumbnailResult.uri != null);

            if (isVideo) {
                media.videoKey = mediaKey;
                media.width = videoInfo.width;
                media.height = videoInfo.height;
                media.fps = videoInfo.fps;
                // The duration is divided by 1000.0f before being stored.
                media.duration = videoInfo.duration / 1000.0f;
                media.type = VEBingoMedia.VEBingoMediaType_video;
            } else if (isPic) {
                ThumbnailResult thumbnail = MediaThumbnails.load(LiteRuntime.INSTANCE.env.context.getContentResolver(), mediaKey, 576, 1024);
                Bitmap bitmap = thumbnail == null ? null : thumbnail.bitmap;

                // Returning -1 here leaves the key out of the cache, so a later call probes it
                // again.
                if(bitmap == null) return -1;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Pixels are copied into a heap byte array sized by the bitmap's allocation, so
                // the bitmap can be recycled once data holds the copy.
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getAllocationByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                media.videoKey = mediaKey;
                media.data = buffer.array();
                media.width = width;
                media.height = height;
                media.type = VEBingoMedia.VEBingoMediaType_image;
                bitmap.recycle();
            }

            // A path that is neither video nor image is still cached, keeping whatever type
            // VEBingoMedia starts with; unless that equals one of the two constants, no native
            // insert runs and 0 is returned.
            mMediaMap.put(mediaKey, media);
        }

        int ret = 0;
        if(media.type == VEBingoMedia.VEBingoMediaType_image){
            ret = nativeInsertPic(mHandle, media, index);
        }
        if(media.type == VEBingoMedia.VEBingoMediaType_video){
            ret = nativeInsertVideo(mHandle, media, index);
        }

        return ret;
    }



    public static native long nativeInit(String capabilityPath);

    public static native int nativeDestroy(long handle);

    public static native int nativeInsertPic(long handle, VEBingoMedia picture, int index);

    public static native int nativeInsertVideo(long handle, VEBingoMedia video, int index);

    public static native int nativeSetMusic(long handle, VEBingoMedia music, float trimIn, float trimOut);

    public static native int nativeSetBeats(long handle, VEBingoBeats beats);

    /**
     * Writes into the supplied callback, whose count and results are read by
     * createEditorParamFromResult.
     */
    public static native int nativeGetRandomResult(long handle, VEBingoResultCallback result);
}
