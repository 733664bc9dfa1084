/*
 * Collects the options for one compile job (bitrate, frame rate, resolution, remux flags, image,
 * audio and metadata settings) and decides which of its per-codec VEEncodeSetting objects becomes
 * defaultSetting. loadSettings prefers HEVC when a feature flag allows it and a cached or freshly
 * measured test says HEVC works. That test encodes three frames to a file with MediaCodec and
 * MediaMuxer, then demuxes and decodes them. It stores the 0/1 outcome both in
 * HevcTestCache.result and in PreferenceStore under "hevc_enable". Failing HEVC, AVC or vc0 is
 * chosen by flags, and syncParamToEncode copies the positive top-level values onto whichever
 * setting it is given.
 */
package com.ss.android.vesdklite.editor.encode.param;

import support.BitRateRatio;
import support.CompileInput;
import support.DecodeFrameMarker;
import support.DecoderHolder;
import support.EncodedFrame;
import support.EncoderHolder;
import support.FeatureFlags;
import support.HevcTestCache;
import support.ImageFormat;
import support.ImageSaveCallback;
import support.MediaDemuxer;
import support.MuxerHolder;
import support.PreferenceStore;
import support.Vc0EncodeSwitch;
import support.WatermarkParam;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ss.android.vesdklite.listener.VEEncodeListener;
import com.ss.android.vesdklite.log.LELogcat;
import com.ss.android.vesdklite.utils.VEResolution;

import com.ss.android.vesdklite.utils.MediaUriParser;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VECompileSetting {

  /**
   * Set only by the boolean constructor here.
   */
  public boolean mIsWaterMark = false;
  /**
   * Null until loadSettings assigns mHevcSetting, mAvcSetting or mVc0Setting; if a caller set it
   * beforehand, loadSettings only logs and keeps it, and it stays null when HEVC is not chosen and
   * both fallback flags are off.
   */
  public VEEncodeSetting defaultSetting;
  public boolean isWriteFile = true;
  /**
   * Top-level overrides below start at -1 or ENCODE_PROFILE_UNKNOWN so syncParamToEncode skips
   * them; mBitrate starts at 4000000 and is therefore copied unless set to zero or less.
   */
  public long mBitrate = 4000000;
  public BitRateRatio mBitRateRatio = new BitRateRatio();
  public int mProfile = VEVideoEncodeProfile.ENCODE_PROFILE_UNKNOWN.ordinal();
  public int mFps = -1;
  /**
   * Not read by syncParamToEncode or toString.
   */
  public int mMaxFps = -1;
  public float mIFrameInterval = -1f;
  public int mGop = -1;
  /**
   * Width and height are checked separately by syncParamToEncode, so either can override alone
   * while the other stays -1.
   */
  public VEResolution mVideoRes = new VEResolution(-1, -1);
  public VEResolution mRemuxRes = new VEResolution(-1, -1);
  public boolean isRemux = false;
  public int remuxCodecType = 0;
  public boolean forceSkipRemux = false;
  /**
   * Each per-codec setting is its own object even where codec types match (2 for HW and AVC, 8 for
   * SW and vc0), so changing one leaves the other untouched.
   */
  public VEEncodeSetting mHWSettings = new VEEncodeSetting(2);
  public VEEncodeSetting mSWSettings = new VEEncodeSetting(8);
  public VEEncodeSetting mVc0Setting = new VEEncodeSetting(8);
  public VEEncodeSetting mVc1Setting = new VEEncodeSetting(16);
  public VEEncodeSetting mAvcSetting = new VEEncodeSetting(2);
  public VEEncodeSetting mHevcSetting = new VEEncodeSetting(4);
  public VEEncodeListener encodeListener;

  public ImageSaveCallback saveImageCallback;
  public boolean useHWEncoder = true;
  public int originalImageQuality = 100;
  public int waterMarkImageQuality = 100;
  public ImageFormat imageFormat = ImageFormat.JPEG;

  public int mSampleRate = 44100;
  public int mChannelCounts = 2;
  public int mAudioBitRate = 96000;
  public List<CompileInput> imageInfos;
  public String path = "";
  public Map<String, String> mUserMetaData = new HashMap<String, String>();
  public String mScenario;
  /**
   * Only keys listed here are taken from the map passed to enforceCopyOverMetaData.
   */
  public Set<String> mCopyOverMetaDataKeys = new HashSet<String>();
  public boolean mEnableDetectRiskyVideoInfo = true;
  public boolean enablePublishWavePhoto777004Diag = false;
  public WatermarkParam mWatermarkParam;

  /**
   * For each key in mCopyOverMetaDataKeys that the given map contains, puts its value into
   * mUserMetaData, replacing any value already there; keys absent from the map leave existing
   * entries alone and a null map does nothing. Example: keys {a, b} with map {a=1, c=3} writes
   * only a=1.
   */
  public void enforceCopyOverMetaData(Map<String, String> enforceMetaDataMap) {
    if(enforceMetaDataMap != null) {
      Iterator keysIterator = this.mCopyOverMetaDataKeys.iterator();

      while(keysIterator.hasNext()) {
        String key = (String)keysIterator.next();
        // containsKey is tested instead of get, so a key mapped to null is still copied, as null.
        if(enforceMetaDataMap.containsKey(key)) {
          this.mUserMetaData.put(key, enforceMetaDataMap.get(key));
        }
      }

    }
  }

  /**
   * Chooses defaultSetting in priority HEVC, then AVC, then vc0. HEVC is considered only while
   * hevcEnableSwitch is on, and the encode/decode test runs only when neither memory nor
   * preferences hold a result.
   */
  public void loadSettings() {
    if (this.defaultSetting != null) {
      LELogcat.Log(2, "VECompileSetting", "config from libra or ab mock");
    } else {
      if (FeatureFlags.hevcEnableSwitch.getValue().booleanValue()) {
        // -1 means no result yet; once the preference value is loaded into memory, later calls
        // skip the preference read as long as it is not -1.
        if (HevcTestCache.result == -1) {
          HevcTestCache.result = PreferenceStore.instance.getInt("hevc_enable", -1);
        }

        LELogcat.Log(2, "VECodecCheckUtil", "hevc memory cache: " + HevcTestCache.result);
        int cachedResult = HevcTestCache.result;
        // A cached 0, or any value other than 1, skips both HEVC and the test and falls through to
        // the AVC/vc0 choice.
        if (cachedResult != -1) {
          if (cachedResult == 1) {
            this.defaultSetting = this.mHevcSetting;
            return;
          }
        } else {
          // No cached result: encode a few HEVC frames into a test file and decode them back.
          EncoderHolder encoderHolder = new EncoderHolder();

          MediaFormat format;
          // The nested labeled blocks serve as jump targets: breaking formatFailed leaves format
          // null, while breaking formatReady keeps the format built inside.
          formatReady: {
            formatFailed: {
              try {
                if (encoderHolder.codec == null) {
                  // This codec is used only to read capabilities; the test encoder is created
                  // again from the format's mime further down and replaces it in the holder.
                  encoderHolder.codec = MediaCodec.createEncoderByType("video/hevc");
                }
              } catch (Exception e) {
                LELogcat.Log(4, "VETestEncoder", e.getMessage() + " createEncoderByType");
                break formatFailed;
              }

              MediaCodecInfo codecInfo;
              int defaultWidth;
              int defaultHeight;
              int colorFormat;
              int defaultFrameRate;
              try {
                codecInfo = encoderHolder.codec.getCodecInfo();
                // Preferred test values are 576x1024, color format 21 and 22 fps; each is replaced
                // by the device's lower bound when unsupported.
                defaultWidth = 576;
                defaultHeight = 1024;
                colorFormat = 21;
                defaultFrameRate = 22;
              } catch (Exception e) {
                LELogcat.Log(4, "VETestEncoder", e.getMessage() + " getCodecInfo");
                break formatFailed;
              }

              int defaultBitrate;
              bitrateChosen: {
                try {
                  MediaCodecInfo.CodecCapabilities codecCaps = codecInfo.getCapabilitiesForType("video/hevc");
                  int[] colorFormats = codecCaps.colorFormats;
                  int len = colorFormats.length;
                  int index = 0;
                  // Scans for color format 21. A non-empty list without it ends with a null
                  // format; an empty list makes colorFormats[0] throw, which the catch below turns
                  // into the default 3000000 bitrate while colorFormat stays 21.
                  while (true) {
                    if (index >= len) {
                      colorFormat = colorFormats[0];
                      LELogcat.Log(4, "VETestEncoder", "not support color format");
                      break formatFailed;
                    }

                    if (colorFormats[index] == 21) {
                      MediaCodecInfo.VideoCapabilities videoCaps = codecCaps.getVideoCapabilities();
                      // A preferred value is kept when the range contains it, otherwise the
                      // range's lower bound is used; e.g. widths starting at 640 turn 576 into 640
                      // while the height can still stay 1024.
                      if (!videoCaps.getSupportedWidths().contains(Integer.valueOf(576))) {
                        defaultWidth = ((Integer)videoCaps.getSupportedWidths().getLower()).intValue();
                      }

                      if (!videoCaps.getSupportedHeights().contains(Integer.valueOf(1024))) {
                        defaultHeight = ((Integer)videoCaps.getSupportedHeights().getLower()).intValue();
                      }

                      if (!videoCaps.getSupportedFrameRates().contains(Integer.valueOf(22))) {
                        defaultFrameRate = ((Integer)videoCaps.getSupportedFrameRates().getLower()).intValue();
                      }

                      // Only an unsupported bitrate skips the default assignment; a supported
                      // 3000000, or any exception in this block, ends at bitrate 3000000, keeping
                      // whatever width, height and rate were already adjusted.
                      if (!videoCaps.getBitrateRange().contains(Integer.valueOf(3000000))) {
                        defaultBitrate = ((Integer)videoCaps.getBitrateRange().getLower()).intValue();
                        break bitrateChosen;
                      }
                      break;
                    }

                    ++index;
                  }
                } catch (Exception e) {
                  LELogcat.Log(4, "VETestEncoder", e.getMessage() + "getCapabilitiesForType");
                }

                defaultBitrate = 3000000;
              }

              format = MediaFormat.createVideoFormat("video/hevc", defaultWidth, defaultHeight);
              format.setInteger("bitrate", defaultBitrate);
              format.setInteger("frame-rate", defaultFrameRate);
              format.setInteger("color-format", colorFormat);
              // The key-frame interval is 1 second, so with 22 fps roughly every 22nd frame is a
              // key frame.
              format.setInteger("i-frame-interval", 1);
              break formatReady;
            }

            format = null;
          }

          // hevcResult becomes 1 only through break testDone after the decoder stops cleanly;
          // every exit through testFailed or encodeFailed ends at 0, and encodeFailed exits also
          // call HevcTestCache.reset() first.
          int hevcResult;
          testDone: {
            testFailed: {
              encodeFailed: {
                if (format == null) {
                  LELogcat.Log(4, "VECodecCheckUtil", "get video format failed");
                } else {
                  String mime = format.getString("mime");
                  int startError;
                  encoderStartFailed: {
                    if (mime != null) {
                      MediaCodec encoder;
                      try {
                        encoder = encoderHolder.codec = MediaCodec.createEncoderByType(mime);
                      } catch (Exception e) {
                        LELogcat.Log(4, "VETestEncoder", e.getMessage() + " createEncoderByType");
                        // The error codes -200001, -200002 and -200003 are only logged; each leads
                        // to stopCodec and then the encode-failure path.
                        startError = -200002;
                        break encoderStartFailed;
                      }

                      try {
                        // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE; no surface is given, so
                        // frames are fed as byte arrays through queueInput.
                        encoder.configure(format, null, null, 1);
                        encoderHolder.codec.start();
                      } catch (Exception e) {
                        LELogcat.Log(4, "VETestEncoder", e.getMessage() + " configure and start");
                        startError = -200003;
                        break encoderStartFailed;
                      }

                      // The path is fetched from HevcTestCache again for decoding, after the muxer
                      // has written it.
                      String encodePath = HevcTestCache.testFilePath();
                      MuxerHolder muxerHolder = new MuxerHolder(encodePath);
                      MediaFormat outFormat = encoderHolder.outputFormat;
                      // While no output format is known, blank full-size probe frames at time 0
                      // are queued until an output frame carries a format. The loop has no other
                      // exit.
                      if (outFormat == null) {
                        // The probe frame is width*height*3/2 bytes, e.g. 576*1024*3/2 = 884736.
                        byte[] probeData = new byte[format.getInteger("width") * format.getInteger("height") * 3 / 2];
                        while (true) {
                          encoderHolder.queueInput(0L, probeData);
                          EncodedFrame frame = encoderHolder.dequeueOutput();
                          if (frame != null) {
                            outFormat = frame.format;
                            if (outFormat != null) {
                              encoderHolder.outputFormat = outFormat;
                              break;
                            }
                          }
                        }
                      }

                      MediaMuxer trackMuxer = muxerHolder.muxer;
                      int trackId;
                      // Failures are kept in trackId as negative codes (-300001 no muxer, -300006
                      // addTrack threw) and still passed to writeSampleData, whose throw is then
                      // recorded as -300005.
                      if (trackMuxer == null) {
                        trackId = -300001;
                      } else {
                        try {
                          trackId = trackMuxer.addTrack(outFormat);
                        } catch (Exception e) {
                          LELogcat.Log(4, "VEHWWriter", e.getMessage() + " addTrack");
                          trackId = -300006;
                        }
                      }

                      MediaMuxer startMuxer = muxerHolder.muxer;
                      int writerError;
                      // -300002 is recorded only when the holder already reports the muxer as
                      // started; every other path inside ends by breaking an outer block.
                      writerFailed: {
                        if (startMuxer == null) {
                          writerError = -300001;
                        } else {
                          if (!muxerHolder.started) {
                            // started is set before start() is called, so a start that throws
                            // still leaves the holder marked started.
                            muxerHolder.started = true;
                            try {
                              startMuxer.start();
                            } catch (Exception e) {
                              LELogcat.Log(4, "VEHWWriter", e.getMessage() + " start");
                              writerError = -300003;
                              break writerFailed;
                            }

                            int pixelCount = format.getInteger("width") * format.getInteger("height");
                            // Three frames are pushed: pushCount 3, 2, 1 gives frameIndex 0, 1, 2,
                            // timestamps 0, 1000000 and 2000000 µs, and fill bytes 0, 127 and
                            // (byte)254 = -2.
                            int pushCount = 3;
                            int frameSize = pixelCount * 3 / 2;
                            byte[] frameData = new byte[frameSize];
                            do {
                              int frameIndex = 3 - pushCount;
                              long ptsUs = frameIndex * 1000000L;
                              Arrays.fill(frameData, 0, frameSize, (byte)(frameIndex * 127));
                              encoderHolder.queueInput(ptsUs, frameData);
                              EncodedFrame frame = encoderHolder.dequeueOutput();
                              // The same frame is pushed again until the encoder returns output.
                              if (frame != null) {
                                // Drains every packet the encoder has ready after this push and
                                // stamps each with the pushed frame's time, so packets drained
                                // together share one timestamp.
                                while (true) {
                                  MediaCodec.BufferInfo info = frame.bufferInfo;
                                  info.presentationTimeUs = ptsUs;
                                  MediaMuxer writeMuxer = muxerHolder.muxer;
                                  int enc_ret;
                                  if (writeMuxer == null) {
                                    enc_ret = -300001;
                                  } else {
                                    try {
                                      writeMuxer.writeSampleData(trackId, frame.buffer, info);
                                      enc_ret = 0;
                                    } catch (Exception e) {
                                      LELogcat.Log(4, "VEHWWriter", e.getMessage() + " writeSampleData");
                                      enc_ret = -300005;
                                    }
                                  }

                                  frame = encoderHolder.dequeueOutput();
                                  if (frame == null) {
                                    break;
                                  }

                                  // A write error is checked only after another packet was
                                  // dequeued, so a failed last write ends the drain without a log,
                                  // and pushing continues with the next frame either way.
                                  if (enc_ret < 0) {
                                    LELogcat.Log(4, "VECodecCheckUtil", "encode video frame error: " + enc_ret);
                                    break;
                                  }
                                }

                                LELogcat.Log(1, "VECodecCheckUtil", "encode video frame: " + pushCount);
                                --pushCount;
                              }
                            } while(pushCount > 0);

                            // The encoder is stopped before the muxer; when stopping the encoder
                            // fails, the muxer is still stopped and the run counts as an encode
                            // failure.
                            int r = encoderHolder.stopCodec();
                            if (r < 0) {
                              muxerHolder.stop();
                              LELogcat.Log(4, "VECodecCheckUtil", "stop encoder failed: " + r);
                              break encodeFailed;
                            }

                            // Decoding starts only if the muxer stops cleanly; a negative result
                            // takes the encode-failure path.
                            if (muxerHolder.stop() >= 0) {
                              String decodePath = HevcTestCache.testFilePath();
                              DecoderHolder decoderHolder = new DecoderHolder();
                              FileDescriptor fd = new MediaUriParser(decodePath).getFileDescriptor();
                              MediaDemuxer demuxer = new MediaDemuxer(fd);
                              // findVideoTrack is called twice: the first index is used for
                              // reading samples, the second for the track format.
                              int videoTrack = demuxer.findVideoTrack();
                              decodeFailed: {
                                if (videoTrack < 0) {
                                  LELogcat.Log(4, "VECodecCheckUtil", "no video track");
                                } else {
                                  int formatTrack = demuxer.findVideoTrack();
                                  MediaFormat demuxFormat = demuxer.extractor.getTrackFormat(formatTrack);
                                  String decodeMime = demuxFormat.getString("mime");
                                  decoderStartFailed: {
                                    if (decodeMime != null) {
                                      MediaCodec decoder;
                                      try {
                                        // Decoder creation and configuration failures both leave
                                        // decoderStartFailed, which stops the decoder holder and
                                        // logs before the shared decode-failure path.
                                        decoder = decoderHolder.codec = MediaCodec.createDecoderByType(decodeMime);
                                      } catch (Exception e) {
                                        LELogcat.Log(4, "VETestDecoder", e.getMessage() + " createEncoderByType");
                                        break decoderStartFailed;
                                      }

                                      try {
                                        decoder.configure(demuxFormat, null, null, 0);
                                        decoderHolder.codec.start();
                                      } catch (Exception e) {
                                        LELogcat.Log(4, "VETestDecoder", e.getMessage() + " createEncoderByType");
                                        // configureResult is always -100003 here, so any configure
                                        // or start exception leaves through decoderStartFailed.
                                        int configureResult = -100003;
                                        if (configureResult < 0) {
                                          break decoderStartFailed;
                                        }
                                      }

                                      // Reads samples until readSample returns null; each sample
                                      // with a buffer gets one input queue and one output dequeue,
                                      // each waiting up to 100000 µs (100 ms), while samples with
                                      // a null buffer are skipped without touching output.
                                      while (true) {
                                        EncodedFrame inFrame = demuxer.readSample(videoTrack);
                                        if (inFrame == null) {
                                          break;
                                        }

                                        if (inFrame.buffer != null) {
                                          try {
                                            int inputIndex = decoderHolder.codec.dequeueInputBuffer(100000L);
                                            if (inputIndex >= 0) {
                                              ByteBuffer inputBuf = decoderHolder.codec.getInputBuffer(inputIndex);
                                              if (inputBuf != null) {
                                                inputBuf.put(inFrame.buffer);
                                              }

                                              // The queued size is the sample buffer's capacity,
                                              // not the bytes remaining after the put.
                                              int sz = inFrame.buffer.capacity();
                                              decoderHolder.codec.queueInputBuffer(inputIndex, 0, sz, inFrame.timestampUs, 0);
                                            }
                                          } catch (Exception e) {
                                            LELogcat.Log(4, "VETestDecoder", e.getMessage() + " dequeue and queue inputBuffer");
                                          }

                                          new DecodeFrameMarker();
                                          frameHandled: {
                                            tryAgainLater: {
                                              int outputIndex;
                                              try {
                                                outputIndex = decoderHolder.codec.dequeueOutputBuffer(decoderHolder.bufferInfo, 100000L);
                                              } catch (Exception e) {
                                                LELogcat.Log(4, "VETestDecoder", e.getMessage() + " dequeueOutputBuffer");
                                                break tryAgainLater;
                                              }

                                              // A dequeue that throws is also logged as a
                                              // try-again.
                                              if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                                                // A format change only reads the new format; no
                                                // buffer index came back, so nothing is released.
                                                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                                  try {
                                                    decoderHolder.codec.getOutputFormat();
                                                    break frameHandled;
                                                  } catch (Exception e) {
                                                    LELogcat.Log(4, "VETestDecoder", e.getMessage() + " getOutputFormat");
                                                    break frameHandled;
                                                  }
                                                }

                                                // The plain break statements here and below leave
                                                // the whole sample loop, not a labeled block, so
                                                // another negative index, a null or failing output
                                                // buffer, or a failing release ends decoding and
                                                // goes straight to the decoder stop check.
                                                if (outputIndex < 0) {
                                                  LELogcat.Log(1, "VETestDecoder", "receiveFrame：" + outputIndex);
                                                  break;
                                                }

                                                ByteBuffer outputBuffer;
                                                try {
                                                  outputBuffer = decoderHolder.codec.getOutputBuffer(outputIndex);
                                                  if (outputBuffer == null) {
                                                    break;
                                                  }
                                                } catch (Exception e) {
                                                  LELogcat.Log(4, "VETestDecoder", e.getMessage() + " getOutputBuffer");
                                                  break;
                                                }

                                                // The decoded bytes are copied into a throwaway
                                                // array just to consume them; releasing with render
                                                // false hands the buffer back to the codec.
                                                outputBuffer.get(new byte[decoderHolder.bufferInfo.size]);

                                                try {
                                                  decoderHolder.codec.releaseOutputBuffer(outputIndex, false);
                                                  break frameHandled;
                                                } catch (Exception e) {
                                                  LELogcat.Log(4, "VETestDecoder", e.getMessage() + " releaseOutputBuffer");
                                                  break;
                                                }
                                              }
                                            }

                                            LELogcat.Log(1, "VETestDecoder", "INFO_TRY_AGAIN_LATER");
                                          }

                                          LELogcat.Log(1, "VECodecCheckUtil", "decode video frame: " + inFrame.timestampUs);
                                        }
                                      }

                                      // Success depends only on the decoder stopping cleanly, not
                                      // on how many frames came out; no end-of-stream flag is ever
                                      // queued, as every input uses flags 0.
                                      if (decoderHolder.stop() >= 0) {
                                        hevcResult = 1;
                                        break testDone;
                                      }
                                      break decodeFailed;
                                    }
                                  }

                                  // Reached only on a missing video track or a failed decoder
                                  // start; a failed stop after decoding skips this and goes
                                  // directly to the reset below.
                                  decoderHolder.stop();
                                  LELogcat.Log(4, "VECodecCheckUtil", "decode failed");
                                }
                              }

                              // After this reset, testFailed jumps past the encode-failure reset
                              // to hevcResult = 0.
                              HevcTestCache.reset();
                              LELogcat.Log(4, "VECodecCheckUtil", "decode failed");
                              break testFailed;
                            }
                            break encodeFailed;
                          }

                          writerError = -300002;
                        }
                      }

                      encoderHolder.stopCodec();
                      muxerHolder.stop();
                      LELogcat.Log(4, "VECodecCheckUtil", "start writer failed: " + writerError);
                      break encodeFailed;
                    }

                    startError = -200001;
                  }

                  encoderHolder.stopCodec();
                  LELogcat.Log(4, "VECodecCheckUtil", "start encoder failed: " + startError);
                }
              }

              HevcTestCache.reset();
              LELogcat.Log(4, "VECodecCheckUtil", "encode failed");
            }

            hevcResult = 0;
          }

          // Both 1 and 0 are kept in memory and in preferences, so the test does not run again
          // while either holds a value; only 1 selects HEVC.
          HevcTestCache.result = hevcResult;
          LELogcat.Log(2, "VECodecCheckUtil", "hevc test result: " + HevcTestCache.result);
          PreferenceStore.instance.storeInt("hevc_enable", HevcTestCache.result);
          if (HevcTestCache.result == 1) {
            this.defaultSetting = this.mHevcSetting;
            return;
          }
        }
      }

      // Reached when the HEVC flag is off, the cached result is not 1, or the test failed; AVC
      // wins over vc0, and with neither flag on defaultSetting stays null.
      if (FeatureFlags.avcEnableSwitch.getValue()) {
        this.defaultSetting = this.mAvcSetting;
      } else if (Vc0EncodeSwitch.isEnabled()) {
        this.defaultSetting = this.mVc0Setting;
      }
    }
  }

  /**
   * Overwrites fields of the given setting only with top-level values greater than zero, so -1
   * defaults keep the target's own values; e.g. mFps -1 keeps the target's 30, while mBitrate
   * 4000000 replaces its bitrate. mMaxFps, mBitRateRatio and mRemuxRes are not copied.
   */
  public void syncParamToEncode(VEEncodeSetting encodeSetting) {
    if (this.mBitrate > 0L) {
      encodeSetting.mBitrate = this.mBitrate;
    }

    // Only a profile value above 0 is copied; the ordinal of ENCODE_PROFILE_UNKNOWN decides
    // whether the default ever passes.
    if (this.mProfile > 0) {
      encodeSetting.mProfile = this.mProfile;
    }

    if (this.mFps > 0) {
      encodeSetting.mFps = this.mFps;
    }

    // The check is on a float, so a fractional interval such as 0.5 is copied.
    if (this.mIFrameInterval > 0) {
      encodeSetting.mIFrameInterval = this.mIFrameInterval;
    }

    if (this.mGop > 0) {
      encodeSetting.mGop = this.mGop;
    }

    if (this.mVideoRes.mWidth > 0) {
      encodeSetting.mWidth = this.mVideoRes.mWidth;
    }

    if (this.mVideoRes.mHeight > 0) {
      encodeSetting.mHeight = this.mVideoRes.mHeight;
    }

  }

  /**
   * Prints each per-codec setting through its own toString; defaultSetting, metadata, image and
   * audio fields are left out, and mIFrameInterval appears under the label mFrameInterval.
   */
  public String toString() {
    return "[VECompileSetting, useHWEncoder=" + this.useHWEncoder + ", mBitrate=" + this.mBitrate + ", mProfile=" + this.mProfile + ", mFps=" + this.mFps + ", isRemux=" + this.isRemux + ", remuxCodecType=" + this.remuxCodecType + ", mFrameInterval=" + this.mIFrameInterval + ", mVideoRes=" + this.mVideoRes.mWidth + "x" + this.mVideoRes.mHeight + ", mvc0Setting=" + this.mVc0Setting + ", mvc1Setting=" + this.mVc1Setting + ", mAvcSetting=" + this.mAvcSetting + ", mHevcSetting=" + this.mHevcSetting + ", swSettings=" + this.mSWSettings + ", hwSettings=" + this.mHWSettings + ", isWriteFile=" + this.isWriteFile + ", detectRiskyVideoInfo=" + this.mEnableDetectRiskyVideoInfo + ", scenario=" + this.mScenario + "]";
  }



  /**
   * Leaves mIsWaterMark at its false default.
   */
  public VECompileSetting() {

  }

  public VECompileSetting(boolean isWaterMark) {
    this.mIsWaterMark = isWaterMark;
  }
}
