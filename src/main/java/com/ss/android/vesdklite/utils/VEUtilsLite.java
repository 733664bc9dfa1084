/*
 * Probes media files for a lightweight video editor and derives files from them: it reads track
 * formats and metadata, grabs thumbnail frames, checks whether a file can be imported, and writes
 * raw ADTS audio or silent WAV output. Most queries have two paths. When ModuleLoader reports
 * FFmpeg loaded, the call goes by reflection to an extension class named as a string. Otherwise it
 * falls back to Android's MediaExtractor, MediaMetadataRetriever or MediaCodec, or to a native
 * method. selectTrack is the shared helper that finds the first audio or video track for each
 * extractor-based method, and those methods release their MediaExtractor before returning.
 */
package com.ss.android.vesdklite.utils;

import common.AudioFileInfo;
import common.FrameExtractReportTask;
import common.LiteRuntime;
import common.ModuleLoader;
import common.MuxerConfig;
import common.MuxerType;
import common.NativeLibraryLoader;
import common.ReflectionInvoker;
import common.VideoFrameListener;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.vesdklite.callback.LEVideoUtlsCallBack;
import com.ss.android.vesdklite.editor.encode.muxer.BaseMuxer;
import com.ss.android.vesdklite.editor.frame.VEEncodeData;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.mediaInfo.VEMediaInfo;


import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * The outer class holds no fields of its own; the only shared state it reads is ModuleLoader's
 * loaded flags and LiteRuntime's context and executor, looked up at call time.
 */
public class VEUtilsLite {
  static {
    // Runs once when the class is first initialized, so the libraries behind the native methods
    // below are loaded before any of them can be called.
    NativeLibraryLoader.loadLibraries();
  }

  // Writes a 7-byte ADTS header for an AAC frame whose total length (header included) is packetLength.
  public static void addADTStoPacket(byte[] header, int packetLength) {
    // header must hold at least 7 bytes; bytes 0, 1, 2 and 6 are fixed and only the length bits
    // change from call to call.
    header[0] = -1;
    header[1] = -7;
    header[2] = 80;
    // The frame length spreads over bytes 3 to 5: bits 11 and up are added to 0x80 in byte 3, bits
    // 3 to 10 fill byte 4, and the low 3 bits sit above 0x1F in byte 5. For packetLength 1031,
    // byte 3 is 0x80, byte 4 is 1031 >> 3 = 128 and byte 5 is (7 << 5) | 0x1F = 0xFF.
    header[3] = (byte)((packetLength >> 11) + 0x80);
    header[4] = (byte)((packetLength & 0x7FF) >> 3);
    header[5] = (byte)((packetLength & 0x7) << 5 | 0x1F);
    header[6] = -4;
  }

  // Routes ActivityManager.getMemoryInfo through the Helios API hook.
  public static void com_ss_android_vesdklite_utils_VEUtilsLite_android_app_ActivityManager_getMemoryInfo(ActivityManager activityManager, ActivityManager.MemoryInfo memoryInfo, String callerId) {
    HeliosApiHook hook = new HeliosApiHook();
    Object[] args = { memoryInfo };
    // The descriptor string is the JVM signature of getMemoryInfo, passed to the hook together
    // with the caller id.
    ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/app/ActivityManager$MemoryInfo;)V", callerId);
    // When preInvoke reports intercept, the real getMemoryInfo is skipped, memoryInfo stays as the
    // caller passed it, and postInvoke is told so with false; otherwise the call runs and
    // postInvoke gets true.
    if (hook.preInvoke(4165, "android/app/ActivityManager", "getMemoryInfo", activityManager, args, "void", extraInfo).intercept) {
      hook.postInvoke(null, 4165, "android/app/ActivityManager", "getMemoryInfo", activityManager, args, extraInfo, false);
      return;
    }
    activityManager.getMemoryInfo(memoryInfo);
    hook.postInvoke(null, 4165, "android/app/ActivityManager", "getMemoryInfo", activityManager, args, extraInfo, true);
  }

  /**
   * Copies the first audio track into outputPath as a stream of ADTS-framed packets. Returns 0 on
   * success, and -1 when videoPath does not exist, no track has an audio MIME type, or an
   * exception is thrown while reading or writing. The output file is deleted and recreated before
   * the source is opened, so an existing file is replaced even when extraction then fails.
   */
  public static int detachAudioFromVideo(String videoPath, String outputPath) {
    int result = -1;
    if (!new File(videoPath).exists()) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "file is not exsit path is " + videoPath);
      return -1;
    }
    File file = new File(outputPath);
    try {
      // An IOException here is only printed; the method still goes on to open the extractor.
      if (file.exists())
        file.delete();
      file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    MediaExtractor mediaExtractor = new MediaExtractor();
    try {
      mediaExtractor.setDataSource(videoPath);
      int trackIndex = selectTrack(mediaExtractor, "audio/");
      if (trackIndex != -1) {
        mediaExtractor.getTrackFormat(trackIndex);
        mediaExtractor.selectTrack(trackIndex);
        // Each sample is read into this 102400-byte buffer and copied out before the next read.
        ByteBuffer byteBuffer = ByteBuffer.allocate(102400);
        // Append mode on the freshly emptied file, so packets follow one another in read order.
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        while (true) {
          // readSampleData returns a negative size once the track has no more samples, which ends
          // the loop.
          int sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
          if (sampleSize < 0)
            break;
          byte[] sample = new byte[sampleSize];
          byte[] header = new byte[7];
          // The length includes the 7 header bytes, so a 500-byte sample gets a header that
          // encodes 507.
          addADTStoPacket(header, sampleSize + 7);
          byteBuffer.get(sample);
          fileOutputStream.write(header);
          fileOutputStream.write(sample);
          ((Buffer) byteBuffer).clear();
          mediaExtractor.advance();
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        result = 0;
      } else {
        LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "file don't have aac");
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      result = -1;
    } finally {
      // The extractor is released on success, when no audio track is found, and after exceptions
      // alike.
      mediaExtractor.release();
    }
    return result;
  }

  /**
   * Works only through the FFmpeg extension; without it the method returns null and does not open
   * the file.
   */
  public static String detectRiskyVideoInfo(String path) {
    if (ModuleLoader.isFFmpegLoaded())
      return (String)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "detectRiskyVideoInfo", new Object[] { path });
    return null;
  }

  /**
   * Builds a new map from the keys of newMetaData only. A non-null, non-empty new value wins; an
   * empty or null one falls back to the old value when oldMetaData has that key; keys found only
   * in oldMetaData are dropped. For old {a=1, b=2, c=3} and new {a="", b=9, d=""}, the result is
   * {a=1, b=9}. Neither input map is modified.
   */
  public static HashMap<String, String> filterAndSetMetaData(HashMap<String, String> oldMetaData, HashMap<String, String> newMetaData) {
    HashMap<Object, Object> hashMap = new HashMap<>();
    Iterator<String> iterator = newMetaData.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      String value = newMetaData.get(key);
      if (value != null && !value.isEmpty()) {
        hashMap.put(key, value);
        continue;
      }
      if (oldMetaData.containsKey(key))
        hashMap.put(key, oldMetaData.get(key));
    }
    return (HashMap)hashMap;
  }

  /**
   * Writes durationMs of zero-valued PCM to a new WAV file through the WAV muxer. Returns -1 if
   * path already exists, the muxer fails to initialize, the audio stream cannot be created or the
   * final flush fails, and 0 otherwise.
   */
  public static int generateMuteWav(String path, int sampleRate, int channelCount, int durationMs) {
    if (new File(path).exists()) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "file is exist!!");
      return -1;
    }
    MuxerConfig muxerConfig = new MuxerConfig();
    muxerConfig.outputPath = path;
    BaseMuxer muxer = BaseMuxer.createMuxerObject(MuxerType.WAV_MUXER, muxerConfig);
    if (muxer.initMuxer(-1) != 0)
      return -1;
    MediaFormat mediaFormat = new MediaFormat();
    mediaFormat.setInteger("sample-rate", sampleRate);
    mediaFormat.setInteger("channel-count", channelCount);
    mediaFormat.setInteger("mime", 2);
    if (muxer.createAudioStream(mediaFormat, null) != 0)
      return -1;
    // 16-bit PCM: bytes = rate * channels * 2 * ms / 1000
    int totalBytes = (int)((long)sampleRate * channelCount * 2L * durationMs / 1000L);
    int written = 0;
    // Full 4096-byte chunks are written while they still fit, and written overshoots by one chunk
    // when the loop breaks. For 44100 Hz stereo over 1000 ms, totalBytes is 176400. For totalBytes
    // 10000, chunks go out at 4096 and 8192, then written reaches 12288 and the loop stops.
    while (written <= totalBytes) {
      written += 4096;
      if (written > totalBytes)
        break;
      byte[] silence = new byte[4096];
      // New Java arrays are zero-filled, so each packet is silence.
      muxer.writeAudioPacket(new VEEncodeData(silence, -1L));
    }
    // This is totalBytes minus the bytes already sent in full chunks: 10000 + 4096 - 12288 = 1808,
    // for 10000 bytes in all. When totalBytes is 0 or an exact multiple of 4096, remaining is 0
    // and no partial chunk is written.
    int remaining = totalBytes + 4096 - written;
    if (remaining > 0) {
      byte[] silence = new byte[remaining];
      muxer.writeAudioPacket(new VEEncodeData(silence, -1L));
    }
    if (muxer.doFlush() != 0)
      return -1;
    // The muxer is released only after a successful flush.
    muxer.release();
    return 0;
  }

  /**
   * Reads the first audio track's format into an AudioFileInfo, opening a descriptor first when
   * the constructor did not supply one. Returns null when the extractor cannot be opened or the
   * file has no audio track. release is called on the info object after its fields are filled and
   * before it is returned. duration stays in microseconds, unlike getVideoInfoByAndroidExtractor,
   * which converts to milliseconds.
   */
  public static AudioFileInfo getAudioInfo(String path) {
    AudioFileInfo audioInfo = new AudioFileInfo(path);
    MediaExtractor mediaExtractor = new MediaExtractor();
    try {
      FileDescriptor fileDescriptor = audioInfo.fileDescriptor;
      if (fileDescriptor == null) {
        Context context = LiteRuntime.INSTANCE.env.context;
        // content: URIs are opened through the ContentResolver, and the ParcelFileDescriptor is
        // kept on the info object beside its raw descriptor. Other paths have a file: URI reduced
        // to its path and are opened as a RandomAccessFile. In both branches a failed open is only
        // logged, and setDataSource below still runs with whatever descriptor the object holds.
        if (audioInfo.path.contains("content:")) {
          Uri uri = Uri.parse(audioInfo.path);
          try {
            audioInfo.fileDescriptor = (audioInfo.parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")).getFileDescriptor();
          } catch (Exception exception) {
            LELogcat.Log(4, "VEMediaBaseInfo", "convert uri to fd failed!!! error: " + exception.getMessage());
          }
        } else {
          if (audioInfo.path.contains("file:"))
            audioInfo.path = Uri.parse(audioInfo.path).getPath();
          try {
            String filePath = audioInfo.path;
            audioInfo.fileDescriptor = (audioInfo.randomAccessFile = new RandomAccessFile(filePath, "r")).getFD();
          } catch (IOException e) {
            e.printStackTrace();
            LELogcat.Log(4, "VEMediaBaseInfo", "open file failed! error: " + e.getMessage());
          }
        }
        // Re-read because the branches above store the opened descriptor on audioInfo, not in the
        // local.
        fileDescriptor = audioInfo.fileDescriptor;
      }
      mediaExtractor.setDataSource(fileDescriptor);
    } catch (Exception exception) {
      exception.printStackTrace();
      mediaExtractor.release();
      audioInfo.release();
      return null;
    } 
    int trackIndex = selectTrack(mediaExtractor, "audio/");
    if (trackIndex >= 0) {
      mediaExtractor.selectTrack(trackIndex);
      MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
      // Missing keys fall back to a duration of 0, 44100 Hz, 2 channels, an empty MIME type and no
      // encoder delay.
      audioInfo.duration = mediaFormat.containsKey("durationUs") ? (int)mediaFormat.getLong("durationUs") : 0;
      audioInfo.sampleRate = mediaFormat.containsKey("sample-rate") ? mediaFormat.getInteger("sample-rate") : 44100;
      audioInfo.channelCount = mediaFormat.containsKey("channel-count") ? mediaFormat.getInteger("channel-count") : 2;
      audioInfo.mimeType = mediaFormat.containsKey("mime") ? mediaFormat.getString("mime") : "";
      audioInfo.encoderDelay = mediaFormat.containsKey("encoder-delay") ? mediaFormat.getInteger("encoder-delay") : 0;
      mediaExtractor.release();
      audioInfo.release();
      return audioInfo;
    } 
    LELogcat.Log(2, "VEEditorLite-VEUtilsLite", "get audio file info failed");
    mediaExtractor.release();
    audioInfo.release();
    return null;
  }

  /**
   * Returns the available memory in bytes as reported by ActivityManager, or -1 when the runtime
   * has no Context.
   */
  public static long getFreeMemoryBytes() {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    Context context = LiteRuntime.INSTANCE.env.context;
    if (context != null) {
      // "activity" is the ActivityManager service name; the string argument is a caller id passed
      // to the hook unchanged.
      com_ss_android_vesdklite_utils_VEUtilsLite_android_app_ActivityManager_getMemoryInfo((ActivityManager)context.getSystemService("activity"), memoryInfo, "dzBzEhEpEcvSUUUuTBbKcGrIihcUpgr/ze4BXUjV7DaQgEMJXZI+Ng3X");
      return memoryInfo.availMem;
    }
    return -1L;
  }

  /**
   * FFmpeg-only, like detectRiskyVideoInfo; returns null when the extension is not loaded.
   */
  public static VEFileInfo getGifInfo(String path) {
    if (ModuleLoader.isFFmpegLoaded())
      return (VEFileInfo)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEGifUtils", "getGifInfo", new Object[] { path });
    return null;
  }

  /**
   * Scans the codec list in order and returns the first decoder whose supported types contain
   * mimeType, ignoring case. Encoders are skipped, and so are codecs matching the three excluded
   * name patterns, so a type handled only by those yields null. For "video/avc", the first
   * remaining decoder that lists "video/avc" or "VIDEO/AVC" is returned.
   */
  public static MediaCodecInfo getMediaCodecInfo(String mimeType) {
    int codecCount = MediaCodecList.getCodecCount();
    for (int index = 0; index < codecCount; index++) {
      MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(index);
      if (!mediaCodecInfo.isEncoder()) {
        String name = mediaCodecInfo.getName();
        if (name.startsWith("OMX.google.") || name.startsWith("OMX.Nvidia.") || name.equals("OMX.TI.DUCATI1.VIDEO.H264E"))
          continue;
        String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
        for (int typeIndex = 0; typeIndex < supportedTypes.length; typeIndex++) {
          if (supportedTypes[typeIndex].equalsIgnoreCase(mimeType))
            return mediaCodecInfo;
        } 
      } 
    } 
    return null;
  }

  /**
   * Prefers the FFmpeg extension; without it the Android extractor path fills a VEMediaInfo with
   * the fields it can read. getVideoInfo releases the object it gets from these same two sources.
   */
  public static VEMediaInfo getMediaInfo(String path) {
    if (!ModuleLoader.isFFmpegLoaded())
      return getVideoInfoByAndroidExtractor(path);
    return (VEMediaInfo)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "getMediaInfo", new Object[] { path });
  }

  public static HashMap<String, String> getMetaData(String path) {
    // Without FFmpeg this resolves to the one-argument Java nativeGetMetaData below, which then
    // calls the two-argument native overload.
    return ModuleLoader.isFFmpegLoaded() ? (HashMap<String, String>)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "getMetaData", new Object[] { path }) : nativeGetMetaData(path);
  }

  /**
   * Fetches one frame for each entry of timesMs and hands it to listener, then reports timing.
   * With FFmpeg loaded the extension does the work through an LEVideoUtlsCallBack wrapping the
   * listener, and any nonzero result reruns the whole request through
   * getVideoFramesByAndroidSystem. The return value is 0 on every path, so failures show only
   * through the listener and the logs.
   */
  public static int getVideoFrames(String path, int[] timesMs, int width, int height, boolean accurate, VideoFrameListener listener) {
    getVideoInfo(path);
    int frameCount = timesMs.length;
    long startTime = System.currentTimeMillis();
    if (!ModuleLoader.isFFmpegLoaded()) {
      getVideoFramesByAndroidSystem(path, timesMs, width, height, listener);
    } else {
      LEVideoUtlsCallBack callBack = new LEVideoUtlsCallBack();
      callBack.setListener(listener);
      int result = ((Integer)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "getVideoFrames", new Object[] { path, timesMs, Integer.valueOf(width), Integer.valueOf(height), Boolean.valueOf(accurate), callBack })).intValue();
      if (result != 0) {
        LELogcat.Log(3, "VEEditorLite-VEUtilsLite", "ffmpeg is not support so use Android system!");
        getVideoFramesByAndroidSystem(path, timesMs, width, height, listener);
      } 
    } 
    // elapsed covers both attempts when the FFmpeg path falls back. The average is per requested
    // time: 5 times in 500 ms gives 100.0, and an empty array keeps -1.
    long elapsed = System.currentTimeMillis() - startTime;
    float averageCost = -1.0F;
    if (frameCount != 0)
      averageCost = (float)elapsed / frameCount; 
    // The report runs on the runtime executor only when one is set; otherwise nothing is reported.
    ExecutorService executorService = LiteRuntime.INSTANCE.env.executor;
    if (executorService != null)
      executorService.execute(new FrameExtractReportTask((float)elapsed, averageCost, frameCount, path));
    return 0;
  }

  /**
   * Width and height of -1 mean no scaling in the Android path, and accurate is passed as false.
   */
  public static int getVideoFrames(String path, int[] timesMs, VideoFrameListener listener) {
    return getVideoFrames(path, timesMs, -1, -1, false, listener);
  }

  /**
   * Decodes frames with MediaMetadataRetriever from a descriptor opened by MediaUriParser. Returns
   * -1 when the descriptor cannot be opened or the retriever rejects it, and 0 once every time has
   * been passed to listener. A time that yields no frame is still reported, with a null bitmap.
   */
  public static int getVideoFramesByAndroidSystem(String path, int[] timesMs, int width, int height, VideoFrameListener listener) {
    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
    MediaUriParser uriParser = new MediaUriParser(path);
    if (uriParser.getFileDescriptor() == null) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "getVideoFrames failed! path: " + path);
      uriParser.release();
      return -1;
    } 
    try {
      mediaMetadataRetriever.setDataSource(uriParser.getFileDescriptor());
    } catch (Exception exception) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "Failed to getVideoFrames: " + exception + ", path: " + path);
      uriParser.release();
      return -1;
    }
    for (int index = 0; index < timesMs.length; index++) {
      // Milliseconds become microseconds. Each bitmap is the sync frame at or before the
      // requested time.
      Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(timesMs[index] * 1000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
      // Scale only when a target width or height was given; a missing side keeps the aspect ratio.
      if (bitmap != null && (width > 0 || height > 0)) {
        // The computed side is stored back into width or height, so the first frame fixes the
        // target size for all later frames. With height 360 and a 1280x720 first frame, width
        // becomes 1280 * 360 / 720 = 640, and every later frame is scaled to 640x360. Integer
        // division truncates the computed side.
        if (width <= 0)
          width = bitmap.getWidth() * height / bitmap.getHeight();
        if (height <= 0)
          height = bitmap.getHeight() * width / bitmap.getWidth(); 
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        bitmap.recycle();
        bitmap = scaledBitmap;
      } 
      listener.onFrame(bitmap, timesMs[index]);
    } 
    // The parser is released before the retriever, and a checked IOException from release is
    // rethrown unchecked.
    uriParser.release();
    try {
      mediaMetadataRetriever.release();
      return 0;
    } catch (IOException iOException) {
      throw new RuntimeException(iOException);
    } 
  }

  /**
   * Converts whichever VEMediaInfo is available into a flat VEFileInfo and releases the source
   * object. Returns null when no VEMediaInfo was produced.
   */
  public static VEFileInfo getVideoInfo(String path) {
    VEMediaInfo mediaInfo;
    if (!ModuleLoader.isFFmpegLoaded()) {
      mediaInfo = getVideoInfoByAndroidExtractor(path);
    } else {
      mediaInfo = (VEMediaInfo)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "getMediaInfo", new Object[] { path });
    } 
    if (mediaInfo == null) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "getMediaInfo failed by ffmpeg!");
      return null;
    } 
    VEFileInfo fileInfo = new VEFileInfo();
    // duration is the video track's duration; the audio track has its own field. On the Android
    // path both are in milliseconds.
    fileInfo.duration = mediaInfo.videoDuration;
    fileInfo.width = mediaInfo.width;
    fileInfo.height = mediaInfo.height;
    fileInfo.videoFormatName = mediaInfo.videoCodecName;
    fileInfo.bitrate = mediaInfo.videoBitrate;
    fileInfo.fps = mediaInfo.fps;
    fileInfo.keyFrameCount = mediaInfo.keyFrameCount;
    fileInfo.rotation = mediaInfo.rotation;
    fileInfo.sampleFormat = mediaInfo.sampleFormat;
    fileInfo.channelCount = mediaInfo.channelCount;
    fileInfo.sampleRate = mediaInfo.sampleRate;
    fileInfo.audioDuration = mediaInfo.audioDuration;
    fileInfo.audioFormatName = mediaInfo.audioCodecName;
    mediaInfo.release();
    return fileInfo;
  }

  /**
   * Fills a VEMediaInfo from the first video track and then the first audio track of one
   * extractor. Either track may be missing, and the object is still returned with only the found
   * track's fields set. Returns null when mediaInfo.parse is null or the extractor cannot open its
   * descriptor.
   */
  public static VEMediaInfo getVideoInfoByAndroidExtractor(String path) {
    VEMediaInfo mediaInfo = new VEMediaInfo(path);
    if (mediaInfo.parse == null) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "getVideoInfoByAndroidExtractor failed!");
      return null;
    } 
    MediaExtractor mediaExtractor = new MediaExtractor();
    try {
      mediaExtractor.setDataSource(mediaInfo.parse.getFileDescriptor());
    } catch (Exception exception) {
      exception.printStackTrace();
      mediaExtractor.release();
      mediaInfo.release();
      return null;
    } 
    int trackIndex = selectTrack(mediaExtractor, "video/");
    if (trackIndex >= 0) {
      mediaExtractor.selectTrack(trackIndex);
      MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
      // Sample aspect ratio defaults to 1:1 and is read only on API 30 and later. It is skipped
      // when sarHeight is 0, which leaves sar at its prior value.
      int sarWidth = 1;
      int sarHeight = 1;
      if (Build.VERSION.SDK_INT >= 30) {
        if (mediaFormat.containsKey("sar-height"))
          sarHeight = mediaFormat.getInteger("sar-height"); 
        if (mediaFormat.containsKey("sar-width"))
          sarWidth = mediaFormat.getInteger("sar-width"); 
      } 
      mediaInfo.width = mediaFormat.containsKey("width") ? mediaFormat.getInteger("width") : -1;
      mediaInfo.height = mediaFormat.containsKey("height") ? mediaFormat.getInteger("height") : -1;
      mediaInfo.fps = mediaFormat.containsKey("frame-rate") ? mediaFormat.getInteger("frame-rate") : -1;
      if (sarHeight != 0)
        mediaInfo.sar = sarWidth * 1.0F / sarHeight; 
      // Converts microseconds to milliseconds: 12345678 µs becomes 12345 ms.
      mediaInfo.videoDuration = mediaFormat.containsKey("durationUs") ? (int)(mediaFormat.getLong("durationUs") / 1000L) : 0;
      mediaInfo.videoBitrate = mediaFormat.containsKey("bitrate") ? mediaFormat.getInteger("bitrate") : -1;
      // Before API 23 rotation keeps whatever value VEMediaInfo already holds.
      if (Build.VERSION.SDK_INT >= 23)
        mediaInfo.rotation = mediaFormat.containsKey("rotation-degrees") ? mediaFormat.getInteger("rotation-degrees") : 0; 
      mediaInfo.videoCodecName = mediaFormat.containsKey("mime") ? mediaFormat.getString("mime") : "";
      mediaInfo.colorFormat = mediaFormat.containsKey("color-format") ? (mediaFormat.getInteger("color-format") + 100) : -1;
      // Estimates key frames as the duration divided by the I-frame interval in milliseconds:
      // 10000 ms with an interval of 2 gives 10000 / 2000 = 5. A missing or zero interval gives
      // -1.
      mediaInfo.keyFrameCount = (mediaFormat.containsKey("i-frame-interval") && mediaFormat.getInteger("i-frame-interval") != 0) ? (mediaInfo.videoDuration / (mediaFormat.getInteger("i-frame-interval") * 1000)) : -1;
    } else {
      LELogcat.Log(2, "VEEditorLite-VEUtilsLite", "get video file info failed");
    } 
    // The audio track is selected on the same extractor, so both tracks end up selected when both
    // exist.
    trackIndex = selectTrack(mediaExtractor, "audio/");
    if (trackIndex >= 0) {
      mediaExtractor.selectTrack(trackIndex);
      MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
      mediaInfo.audioDuration = mediaFormat.containsKey("durationUs") ? (int)(mediaFormat.getLong("durationUs") / 1000L) : 0;
      mediaInfo.audioBitrate = mediaFormat.containsKey("bitrate") ? mediaFormat.getInteger("bitrate") : -1;
      mediaInfo.sampleRate = mediaFormat.containsKey("sample-rate") ? mediaFormat.getInteger("sample-rate") : 44100;
      mediaInfo.channelCount = mediaFormat.containsKey("channel-count") ? mediaFormat.getInteger("channel-count") : 2;
      mediaInfo.audioCodecName = mediaFormat.containsKey("mime") ? mediaFormat.getString("mime") : "";
      mediaInfo.encoderDelay = mediaFormat.containsKey("encoder-delay") ? mediaFormat.getInteger("encoder-delay") : 0;
    } else {
      LELogcat.Log(2, "VEEditorLite-VEUtilsLite", "get audio file info failed");
    } 
    // Only the extractor is released; mediaInfo is handed to the caller, who owns it.
    mediaExtractor.release();
    return mediaInfo;
  }

  /**
   * Returns 0 when the file can be imported and a negative code otherwise. Paths containing
   * ".rgba_lite" are accepted at once without probing. The FFmpeg soft-decoder check runs first
   * when it is available; its -203 result is final, while any other failure moves on to the
   * hardware probe, whose code is returned if it fails too.
   */
  public static int isCanImport(String path) {
    long startTime = System.currentTimeMillis();
    if (path.contains(".rgba_lite"))
      return 0;
    int result = -1;
    if (ModuleLoader.isFFmpegLoaded()) {
      result = ((Integer)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "isCanImportForSoftDecoder", new Object[] { path })).intValue();
      if (result == -203) {
        LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "isCanImport invalid pixel format!");
        return result;
      } 
    } 
    // Fall back to the hardware decoder when the soft decoder is unavailable or failed.
    if (result != 0) {
      result = isCanImportForHardDecoder(path);
      if (result != 0) {
        LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "import failed: " + result);
        return result;
      } 
    } 
    // Reached only with result 0, from one of the two decoder checks.
    LELogcat.Log(2, "VEEditorLite-VEUtilsLite", "import success!!! cost: " + (System.currentTimeMillis() - startTime) + ", ret: " + result);
    return result;
  }

  /**
   * Tests import by opening the first video track, then creating, configuring and starting a
   * MediaCodec decoder for its format before tearing it down. Codes: -104 when the path cannot be
   * opened; -218 when the extractor rejects the descriptor; -216 when getMediaCodecInfo finds no
   * decoder for the MIME type; -201 when the codec fails to start or no video track exists; 0 on
   * success.
   */
  public static int isCanImportForHardDecoder(String path) {
    MediaUriParser uriParser = new MediaUriParser(path);
    MediaExtractor mediaExtractor = new MediaExtractor();
    if (uriParser.getFileDescriptor() == null) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "file can't open! " + path);
      uriParser.release();
      return -104;
    } 
    LELogcat.Log(2, "VEEditorLite-VEUtilsLite", "Importing for HardDecoder! path: " + path);
    try {
      mediaExtractor.setDataSource(uriParser.getFileDescriptor());
    } catch (Exception exception) {
      mediaExtractor.release();
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "video demuxer is unsupport! e: " + exception.getMessage());
      uriParser.release();
      return -218;
    } 
    int trackIndex = selectTrack(mediaExtractor, "video/");
    if (trackIndex >= 0) {
      mediaExtractor.selectTrack(trackIndex);
      VEResolution resolution = new VEResolution(-1, -1);
      MediaFormat mediaFormat = mediaExtractor.getTrackFormat(trackIndex);
      resolution.mWidth = mediaFormat.containsKey("width") ? mediaFormat.getInteger("width") : -1;
      resolution.mHeight = mediaFormat.containsKey("height") ? mediaFormat.getInteger("height") : -1;
      String mimeType = mediaFormat.containsKey("mime") ? mediaFormat.getString("mime") : "";
      if (getMediaCodecInfo(mimeType) == null) {
        LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "mineType unsupport!!\uff01mineType: " + mimeType);
        uriParser.release();
        mediaExtractor.release();
        return -216;
      } 
      MediaCodec mediaCodec = null;
      try {
        mediaCodec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
        // Configured with no surface, no crypto and no flags; starting it is the test that the
        // decoder accepts this format.
        mediaCodec.configure(mediaFormat, null, null, 0);
        mediaCodec.start();
      } catch (Exception exception) {
        LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "initVideoCodec failed..., " + exception.getMessage());
        exception.printStackTrace();
        if (mediaCodec != null) {
          mediaCodec.stop();
          mediaCodec.release();
        }
        mediaExtractor.release();
        uriParser.release();
        return -201;
      } 
      mediaCodec.stop();
      mediaCodec.release();
      mediaExtractor.release();
      uriParser.release();
      return 0;
    } 
    LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "can't find video track");
    mediaExtractor.release();
    uriParser.release();
    return -201;
  }

  public static boolean isLoadFFmpeg() {
    return ModuleLoader.isFFmpegLoaded();
  }

  public static boolean isLoadVideoEffect() {
    return ModuleLoader.videoEffectLoaded;
  }

  public static native void nativeGetFileInfoBySps(byte[] sps, int[] fileInfo);

  /**
   * Reads metadata through the native reader when FFmpeg is not loaded. Returns null when the path
   * cannot be opened; otherwise the native call fills a flat list, which is folded into a map.
   */
  public static HashMap<String, String> nativeGetMetaData(String path) {
    MediaUriParser uriParser = new MediaUriParser(path);
    if (uriParser.getFileDescriptor() == null) {
      LELogcat.Log(4, "VEEditorLite-VEUtilsLite", "file can't open! " + path);
      uriParser.release();
      return null;
    } 
    ArrayList<String> arrayList = new ArrayList();
    String source = uriParser.path;
    int detachedFd = -1;
    // For paths containing "content", a second descriptor is opened and its raw fd detached so
    // native code can read it as "pipe:<fd>", such as "pipe:57". If opening fails, the original
    // path is passed instead.
    if (source.contains("content")) {
      Uri uri = Uri.parse(uriParser.path);
      try {
        uriParser.parcelFileDescriptor = uriParser.context.getContentResolver().openFileDescriptor(uri, "r");
        if (uriParser.parcelFileDescriptor != null) {
          detachedFd = uriParser.parcelFileDescriptor.detachFd();
          source = "pipe:" + detachedFd;
        }
      } catch (Exception exception) {
        LELogcat.Log(4, "VEMediaUriParse", "convert uri to fd failed!!! erroInfo: " + exception.getMessage());
      } 
    } 
    nativeGetMetaData(source, arrayList);
    // detachFd hands ownership of the fd to this code, so it is adopted back into a
    // ParcelFileDescriptor only to close it once the native call is done.
    if (detachedFd >= 0) {
      try {
        ParcelFileDescriptor.adoptFd(detachedFd).close();
      } catch (IOException e) {
        LELogcat.Log(4, "VEMediaUriParse", "close fd failed: " + e.getMessage());
      }
    }
    uriParser.release();
    // The native side fills the list with alternating keys and values.
    HashMap<Object, Object> hashMap = new HashMap<>();
    // A trailing key without a value is dropped because size() / 2 rounds down, so [k1, v1, k2]
    // gives {k1=v1}. A repeated key keeps its last value.
    for (int index = 0; index < arrayList.size() / 2; index++)
      hashMap.put(arrayList.get(index * 2), arrayList.get(index * 2 + 1)); 
    return (HashMap)hashMap;
  }

  public static native void nativeGetMetaData(String path, ArrayList<String> result);

  public static native int nativeRegisterFFmpegExtensionModule();

  public static native int nativeRegisterFFmpegModule();

  public static native int nativeRegisterVideoEffectModule();

  /**
   * The four arguments are passed straight through to native code.
   */
  public static native void nativeSetDecodeStrategyParams(boolean primaryEnabled, boolean secondaryEnabled, int primaryValue, int secondaryValue);

  /**
   * This method and the two register methods below return the native result unchanged.
   */
  public static int registerFFmpegExtensionModule() {
    return nativeRegisterFFmpegExtensionModule();
  }

  public static int registerFFmpegModule() {
    return nativeRegisterFFmpegModule();
  }

  public static int registerVideoEffectModule() {
    return nativeRegisterVideoEffectModule();
  }

  /**
   * Returns the index of the first track whose MIME type starts with mimePrefix, or -1 when none
   * does; callers pass "audio/" or "video/". It only reads formats, so each caller selects the
   * track itself.
   */
  public static int selectTrack(MediaExtractor mediaExtractor, String mimePrefix) {
    int trackCount = mediaExtractor.getTrackCount();
    for (int index = 0; index < trackCount; index++) {
      MediaFormat mediaFormat = mediaExtractor.getTrackFormat(index);
      String mimeType = mediaFormat.getString("mime");
      if (mimeType.startsWith(mimePrefix)) {
        LELogcat.Log(1, "VEEditorLite-VEUtilsLite", "Extractor selected track " + index + " (" + mimeType + "): " + mediaFormat);
        return index;
      } 
    } 
    return -1;
  }

  public static void setDecodeStrategyParams(boolean primaryEnabled, boolean secondaryEnabled, int primaryValue, int secondaryValue) {
    nativeSetDecodeStrategyParams(primaryEnabled, secondaryEnabled, primaryValue, secondaryValue);
  }

  /**
   * Delegates to the FFmpeg extension and returns its code; without the extension it returns -1
   * and opens no files.
   */
  public static int setMetaData(String inputPath, String outputPath, HashMap<String, String> metaData) {
    if (ModuleLoader.isFFmpegLoaded())
      return ((Integer)ReflectionInvoker.invoke("com.ss.android.veliteffm.utils.VEUtilsLiteExtension", "setMetaData", new Object[] { inputPath, outputPath, metaData })).intValue(); 
    return -1;
  }

  /**
   * Flat result filled by getVideoInfo from VEMediaInfo's fields; values missing in the source,
   * such as a -1 width, are copied through unchanged.
   */
  public static class VEFileInfo {
    public int audioDuration;

    public String audioFormatName;

    public int bitrate;

    public int channelCount;

    /**
     * Holds the video track's duration; audioDuration is kept separately.
     */
    public int duration;

    public int fps;

    public int height;

    /**
     * On the Android path this is -1 when no I-frame interval was reported.
     */
    public int keyFrameCount;

    public int rotation;

    public int sampleFormat;

    public int sampleRate;

    public String videoFormatName;

    public int width;

    /**
     * Puts every field on one parenthesized line, for logging.
     */
    @Override
    public String toString() {
      return "(width:" + this.width + ", height:" + this.height + ", rotation:" + this.rotation + ", duration:" + this.duration + ", audioDuration:" + this.audioDuration + ", bitrate:" + this.bitrate + ", fps:" + this.fps + ", videoFormatName:" + this.videoFormatName + ", keyFrameCount:" + this.keyFrameCount + ", sampleRate:" + this.sampleRate + ", channelCount:" + this.channelCount + ", sampleFormat:" + this.sampleFormat + ", audioFormatName:" + this.audioFormatName + ")";
    }
  }

}
