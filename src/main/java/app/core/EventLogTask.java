/*
 * Builds the end-of-playback quality report for one play session and hands it off. run() first
 * writes derived values back into the VideoEvent, drawing on PlayInfo, device state and a linear
 * network-score model whose coefficients live in a ScoreModelParams. When PlayInfo is present, it
 * then flattens event and PlayInfo fields into one key-value map and converts it to a JSONObject;
 * flags in SettingsHolder.settings.cacheTtl switch optional parts of that map on or off. Next it
 * clears a pending saved copy of the session through EventSaver and, the first time in the
 * process, uploads and deletes event files left on disk. Finally it posts either PlayReportTask or
 * PlayerStatsLogTask through a handler built on the main Looper. Shared state touched along the
 * way includes the ScoreModelParams coefficients, NetworkScoreHolder.lastScore and
 * EventSaver.savedEventsUploaded.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.log.DeviceMonitorUtils;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import handler.AsyncTraceHandler;

/**
 * All inputs are final fields fixed by the constructor. run() changes the objects those fields
 * point to, chiefly the VideoEvent, the ScoreModelParams coefficients and EventSaver state, not
 * the fields themselves. Running the same instance twice therefore works on an event that the
 * first run already modified.
 */
public final class EventLogTask implements Runnable {
    /**
     * Used for the volume lookup and for DeviceMonitorUtils.isPowerSaveMode; nothing else in run()
     * reads it.
     */
    public final Context context;
    /**
     * Only enableMergeOnePlay and reportFinal are read, both at the start of run(). They decide
     * which report task is posted at the end and with what arguments.
     */
    public final LoggerConfig config;
    /**
     * Supplies pendingSessions, which is checked under the saver's lock, and the directory of
     * event files that are uploaded and deleted once per process.
     */
    public final EventSaver eventSaver;
    /**
     * The per-play record. run() both reads it and writes derived values back into it before those
     * same fields are copied into the report map. The written values are volume, features, CPU and
     * battery figures, networkScore, targetBitrate, hostAbiBits and leaveReason.
     */
    public final VideoEvent event;
    /**
     * Created on the main Looper in the constructor; the final report task is posted through it
     * rather than run inline.
     */
    public final AsyncTraceHandler mainHandler;
    /**
     * Declared as ScoreModel but cast to ScoreModelParams when the network score is computed. The
     * constructor only accepts ScoreModelParams, so that cast holds for instances built through
     * it. When this is null, targetBitrate is left untouched.
     */
    public final ScoreModel modelParams;
    /**
     * May be null. In that case the feature merge and device stats are skipped and no report map
     * is built, so the posted task receives a null JSON object.
     */
    public final PlayInfo playInfo;

    @Override
    public final void run() {
        // Holds the host ABI bit count chosen from os.arch further down: either 64 or -1.
        int bits;
        // The merge flag, reportFinal and both ids are captured before any processing. The values
        // passed to PlayReportTask at the end are therefore the ones present when the task began.
        boolean merged = this.config.enableMergeOnePlay;
        boolean reportFinal = this.config.reportFinal;
        String sessionId = this.event.customPlaySessionId;
        String troubleSourceId = this.event.troubleSourceId;
        TTVideoEngineLog.i("VideoEventLoggerV2", "AyncGetLogDataRunnable enter, enable merge oneplay:" + merged + ", sessionId:" + sessionId);
        if (this.event == null) {
            TTVideoEngineLog.e("VideoEventLoggerV2", "rEvent is null, return.");
            return;
        }
        // CacheDirProvider.getVolume returns a long that is narrowed to int here. The result is
        // later reported under the volume key.
        long defaultCacheKey = CacheDirProvider.getVolume(this.context);
        this.event.volume = (int) defaultCacheKey;
        if (this.playInfo != null) {
            // refresh() is called before any PlayInfo value is read below, so whatever it updates
            // is reflected in the report.
            this.playInfo.refresh();
            new ArrayList<>();
            // PlayInfo.getNetType() is static; its result is stored on this PlayInfo and later
            // reported as net_type.
            this.playInfo.netType = PlayInfo.getNetType();
            // A video MDL load source of 2 sets the event feature preload to 1. Any other value
            // leaves the features map as it was, so an earlier preload entry is not cleared.
            if (this.playInfo.videoMdlInfo.loadSource == 2) {
                this.event.features.put("preload", 1);
            }
            // PlayInfo features are copied over the event's features only when present, and
            // same-key entries replace the event's values. mdlLoaderType is also copied only on
            // this path, so with empty PlayInfo features a non-negative loader type is not
            // transferred.
            if (!(this.playInfo.features == null || this.playInfo.features.isEmpty())) {
                this.event.features.putAll(this.playInfo.features);
                if (this.playInfo.mdlLoaderType >= 0) {
                    this.event.mdlLoaderType = String.valueOf(this.playInfo.mdlLoaderType);
                }
            }
        }
        // Stored as a number here and translated to a string label only when the report map is
        // assembled further down.
        this.event.sensitiveMode = EventTracker2.getSensitiveMode();
        // Device statistics are gathered only when PlayInfo asks for them through
        // collectDeviceStats.
        if (this.playInfo != null && this.playInfo.collectDeviceStats) {
            double aTransCode = this.playInfo.getCpuRate();
            double vTransCode = this.playInfo.getCpuSpeed();
            // The live rate and speed are used only as a pair. If either is zero or negative, both
            // come from the CpuInfo snapshot instead. If that snapshot is null, the end values
            // keep whatever they held before.
            if (aTransCode > 0.0d && vTransCode > 0.0d) {
                this.event.cpuRateEnd = aTransCode;
                this.event.cpuSpeedEnd = vTransCode;
            } else {
                CpuInfo supportedCodec = this.playInfo.getCpuInfo();
                if (supportedCodec != null) {
                    // Non-positive snapshot values are replaced by Float.MIN_VALUE, the smallest
                    // positive float (about 1.4e-45), so a recorded end value is always positive.
                    this.event.cpuRateEnd = supportedCodec.rate > 0.0d ? supportedCodec.rate : (double) Float.MIN_VALUE;
                    this.event.cpuSpeedEnd = supportedCodec.speed > 0.0d ? supportedCodec.speed : (double) Float.MIN_VALUE;
                }
            }
            // Computes the mean battery current over the sampled list; for example, samples 100
            // and 200 give 150. With an empty list, batteryCurrent keeps its earlier value and no
            // division by zero happens.
            if (!this.event.batteryCurrentList.isEmpty()) {
                double sum = 0.0d;
                for (Float f : this.event.batteryCurrentList) {
                    sum += (double) f.floatValue();
                }
                this.event.batteryCurrent = (float) (sum / ((double) this.event.batteryCurrentList.size()));
            }
        }
        // Power-save state is read only when hasFlag reports flag value 2 absent from
        // SettingsHolder.settings.cacheTtl. A negative result from isPowerSaveMode is ignored,
        // leaving powerSaveEnd unchanged.
        if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 2L)) {
            int powerSave = DeviceMonitorUtils.isPowerSaveMode(this.context);
            if (powerSave >= 0) {
                this.event.powerSaveEnd = powerSave;
            }
        }
        NetworkScoreHolder.getInstance();
        // networkScore is reset to -1 on every run and reported as network_score later. The
        // model's prediction goes into targetBitrate instead.
        this.event.networkScore = -1;
        if (this.modelParams != null) {
            double predictScore;
            // The lists are copied so the filtering below can remove entries without changing the
            // event's own lists. Those are reported unfiltered as catowerrttms_list and
            // netspeed_list. videoKBitrates holds the caTowerRttMsList values.
            ArrayList<Integer> videoKBitrates = new ArrayList<>(this.event.caTowerRttMsList);
            ArrayList<Float> videoTcpSpeeds = new ArrayList<>(this.event.netSpeedList);
            ScoreModelParams scoreModel = (ScoreModelParams) this.modelParams;
            Objects.toString(videoKBitrates);
            Objects.toString(videoTcpSpeeds);
            // With both lists empty the score is -1 and the coefficient text is not parsed, so
            // parsing waits for a run that has samples.
            if (videoKBitrates.isEmpty() && videoTcpSpeeds.isEmpty()) {
                predictScore = -1.0d;
            } else {
                // The coefficients arrive as a comma separated string and are parsed once
                if (!(scoreModel.coefficientText == null || scoreModel.coefficientText.isEmpty())) {
                    // Tokens fill coefficients from index 0 in order. Tokens past the array length
                    // are ignored, and missing ones leave earlier values in place; for example,
                    // "0.5,1.2" sets coefficients[0]=0.5 and coefficients[1]=1.2. A token
                    // Double.valueOf cannot parse throws NumberFormatException out of run before
                    // the text is cleared.
                    String[] modelArr = scoreModel.coefficientText.split(",");
                    int idx = 0;
                    for (String coefficient : modelArr) {
                        idx++;
                        scoreModel.coefficients[idx - 1] = Double.valueOf(coefficient).doubleValue();
                        if (idx == scoreModel.coefficients.length) {
                            break;
                        }
                    }
                    // Clearing the text means later runs using this same ScoreModelParams skip
                    // parsing and reuse the filled array.
                    scoreModel.coefficientText = null;
                }
                // Non-positive speeds are dropped before the statistics, so zero samples do not
                // pull the mean, minimum or deviation down.
                Iterator<Float> iterator = videoTcpSpeeds.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().floatValue() <= 0.0f) {
                        iterator.remove();
                    }
                }
                double videoSpeedAvg;
                double videoSpeedStd;
                double videoSpeedMin;
                double videoSpeedMax;
                // If every speed was non-positive, all four speed features are 0. Only the
                // intercept, the rate terms and the network terms then contribute.
                if (videoTcpSpeeds.isEmpty()) {
                    videoSpeedAvg = 0.0d;
                    videoSpeedStd = 0.0d;
                    videoSpeedMin = 0.0d;
                    videoSpeedMax = 0.0d;
                } else {
                    double speedSum = 0.0d;
                    double speedCount = 0.0d;
                    // minSpeed starts at Double.MAX_VALUE and maxSpeed at Double.MIN_VALUE, the
                    // smallest positive double. Since only positive speeds remain, the first
                    // sample replaces both.
                    double minSpeed = Double.MAX_VALUE;
                    double maxSpeed = Double.MIN_VALUE;
                    for (Float f2 : videoTcpSpeeds) {
                        double speed = f2.floatValue();
                        speedSum += speed;
                        speedCount += 1.0d;
                        if (speed < minSpeed) {
                            minSpeed = speed;
                        }
                        if (speed > maxSpeed) {
                            maxSpeed = speed;
                        }
                    }
                    // speedCount is positive here because the list is non-empty; the guard only
                    // protects the division.
                    double speedMean = speedCount > 0.0d ? speedSum / speedCount : 0.0d;
                    // All speed features are divided by 1048576 (2^20). For speeds 1048576 and
                    // 3145728, the mean 2097152 gives an average of 2.0, a minimum of 1.0 and a
                    // maximum of 3.0.
                    videoSpeedMin = minSpeed / 1048576.0d;
                    videoSpeedMax = maxSpeed / 1048576.0d;
                    double squaredDeviations = 0.0d;
                    // Computes the population standard deviation (divided by n, not n-1) around
                    // the unscaled mean, then scales it by 2^20. For the two speeds above, each
                    // deviation is 1048576 and the mean of squares is 2^40, so the deviation is
                    // 1.0.
                    for (int i = 0; i < videoTcpSpeeds.size(); i++) {
                        squaredDeviations += Math.pow(videoTcpSpeeds.get(i).floatValue() - speedMean, 2.0d);
                    }
                    videoSpeedStd = Math.sqrt(squaredDeviations / videoTcpSpeeds.size()) / 1048576.0d;
                    videoSpeedAvg = speedMean / 1048576.0d;
                }
                // Non-positive RTT entries are removed the same way, so an empty result leaves
                // both rate features at 0.
                Iterator<Integer> iterator2 = videoKBitrates.iterator();
                while (iterator2.hasNext()) {
                    if (iterator2.next().intValue() <= 0) {
                        iterator2.remove();
                    }
                }
                double videoRateMean = 0.0d;
                double videoRateRange = 0.0d;
                if (videoKBitrates.size() > 0) {
                    int rate = 0;
                    double rateSum = 0.0d;
                    double rateCount = 0.0d;
                    double rateMax = Double.MIN_VALUE;
                    // videoRateRange first tracks the minimum and is then reused to hold the
                    // range. For values 40 and 100, the mean is (140/2)/1000 = 0.07 and the range
                    // is (100-40)/1000 = 0.06.
                    videoRateRange = Double.MAX_VALUE;
                    for (Integer intValue : videoKBitrates) {
                        rate = intValue.intValue();
                        rateCount += 1.0d;
                        rateSum += (double) rate;
                        if (((double) rate) > rateMax) {
                            rateMax = (double) rate;
                        }
                        if (((double) rate) < videoRateRange) {
                            videoRateRange = (double) rate;
                        }
                    }
                    videoRateMean = (rateSum / rateCount) / 1000.0d;
                    videoRateRange = (rateMax - videoRateRange) / 1000.0d;
                }
                // NetworkStatus.current() is called twice, so type and level come from separate
                // reads.
                int mResolution = NetworkStatus.current().type;
                int mResolutionType = NetworkStatus.current().level;
                double resolutionParam = 0.0d;
                // Network type picks one coefficient: 0 uses index 11, 1 uses 9, 2 uses 8, 3 uses
                // 7 and 4 uses 10. Any other type adds nothing.
                switch (mResolution) {
                    case 0:
                        resolutionParam = scoreModel.coefficients[11];
                        break;
                    case 1:
                        resolutionParam = scoreModel.coefficients[9];
                        break;
                    case 2:
                        resolutionParam = scoreModel.coefficients[8];
                        break;
                    case 3:
                        resolutionParam = scoreModel.coefficients[7];
                        break;
                    case 4:
                        resolutionParam = scoreModel.coefficients[10];
                        break;
                }
                double resolutionTypeParam = 0.0d;
                // Network levels 1 to 4 pick indexes 12 to 15, and other levels add nothing.
                // Together with the type switch, this requires coefficients to hold at least 16
                // entries.
                switch (mResolutionType) {
                    case 1:
                        resolutionTypeParam = scoreModel.coefficients[12];
                        break;
                    case 2:
                        resolutionTypeParam = scoreModel.coefficients[13];
                        break;
                    case 3:
                        resolutionTypeParam = scoreModel.coefficients[14];
                        break;
                    case 4:
                        resolutionTypeParam = scoreModel.coefficients[15];
                        break;
                }
                // Linear model: intercept coefficients[0], plus the weighted speed average,
                // deviation, minimum and maximum, rate mean and rate range (indexes 1 to 6), plus
                // the two network terms.
                predictScore = scoreModel.coefficients[0] + (scoreModel.coefficients[1] * videoSpeedAvg) + (scoreModel.coefficients[2] * videoSpeedStd) + (scoreModel.coefficients[3] * videoSpeedMin) + (scoreModel.coefficients[4] * videoSpeedMax) + (scoreModel.coefficients[5] * videoRateMean) + (scoreModel.coefficients[6] * videoRateRange) + resolutionParam + resolutionTypeParam;
                // Scores at or below the threshold are compressed to
                // threshold*e^(score-threshold). This equals the threshold at the boundary and
                // shrinks toward 0 below it; with threshold 2 and a raw score of 1, the result is
                // 2/e, about 0.736.
                if (predictScore <= scoreModel.threshold) {
                    predictScore = Math.pow(Math.E, predictScore - scoreModel.threshold) * scoreModel.threshold;
                }
                // A NaN score, for example from NaN coefficients, becomes -1. Only a positive
                // score updates the static NetworkScoreHolder.lastScore; zero or negative scores
                // are still written to targetBitrate.
                if (Double.isNaN(predictScore)) {
                    predictScore = -1.0d;
                } else if (predictScore > 0.0d) {
                    NetworkScoreHolder.lastScore = predictScore;
                }
            }
            // targetBitrate gets the model score, including -1 when there were no samples, and is
            // reported as target_bitrate.
            this.event.targetBitrate = predictScore;
        }
        // Any os.arch containing 64, such as aarch64 or x86_64, gives 64. A null or other value,
        // such as armv7l, logs a message and gives -1.
        String osArch = System.getProperty("os.arch");
        if (osArch == null || !osArch.contains("64")) {
            StringBuilder sb = new StringBuilder();
            sb.append("appBits:64 != osBits:");
            sb.append(32);
            TTVideoEngineLog.i("VideoEventLoggerV2", sb.toString());
            bits = -1;
        } else {
            bits = 64;
        }
        // hostAbiBits -1 is left out of the report when flag 1048576 is set and written as -1
        // otherwise.
        this.event.hostAbiBits = bits;
        // Stays null unless playInfo is present; that null is what the posted report task
        // receives.
        JSONObject baseEventObj = null;
        if (this.playInfo != null) {
            int errorCode;
            // A plain HashMap, so key order in the resulting JSON does not follow insertion order.
            // A later put with the same key replaces an earlier one, which happens below for
            // av_gap, net_speed_level, the merged strategy maps and the encoded values.
            Map<String, Object> baseEventInfo = new HashMap<>();
            // A leave reason is derived only when no video time was recorded; otherwise the
            // event's own leaveReason is reported as is.
            if (this.event.videoTime <= 0) {
                if (this.playInfo.sourceType.equals("vid") && this.event.apiTime <= 0) {
                    this.event.leaveReason = -1002;
                }
                // The chain reports the first startup milestone that never happened, checked in
                // pipeline order. For example, with prepare, formater creation and demuxer begin
                // set but avformatOpenTime 0, the reason is -1010. With radioMode non-zero, the
                // video-only checks are skipped.
                if (this.event.prepareStartTime <= 0) {
                    this.event.leaveReason = -1003;
                } else if (this.event.formaterCreateTime <= 0) {
                    this.event.leaveReason = -1006;
                } else if (this.event.demuxerBeginTime <= 0) {
                    this.event.leaveReason = -1007;
                } else if (this.event.avformatOpenTime <= 0) {
                    this.event.leaveReason = -1010;
                } else if (this.event.demuxerCreateTime <= 0) {
                    this.event.leaveReason = -1011;
                } else if (this.event.radioMode == 0 && this.event.videoDecoderOpenedTime <= 0) {
                    this.event.leaveReason = -1014;
                } else if (this.event.audioDecoderOpenedTime <= 0) {
                    this.event.leaveReason = -1015;
                } else if (this.event.radioMode == 0 && this.event.videoDeviceOpenedTime <= 0) {
                    // When the video device never opened, a missing surface gives -1025; otherwise
                    // the reason is -1016.
                    if (this.event.surfaceSetTime <= 0) {
                        this.event.leaveReason = -1025;
                    } else {
                        this.event.leaveReason = -1016;
                    }
                } else if (this.event.audioDeviceOpenedTime <= 0) {
                    this.event.leaveReason = -1017;
                } else if (this.event.radioMode == 0 && this.event.videoFrameReceivedTime <= 0) {
                    this.event.leaveReason = -1018;
                } else if (this.event.audioFrameReceivedTime <= 0) {
                    this.event.leaveReason = -1019;
                } else if (this.event.radioMode == 0 && this.event.videoFrameDecodedTime <= 0) {
                    this.event.leaveReason = -1020;
                } else if (this.event.audioFrameDecodedTime <= 0) {
                    this.event.leaveReason = -1021;
                } else if (this.event.radioMode == 0 && this.event.videoRenderFirstTime <= 0) {
                    this.event.leaveReason = -1022;
                } else if (this.event.audioRenderFirstTime <= 0) {
                    this.event.leaveReason = -1023;
                } else {
                    this.event.leaveReason = -1024;
                }
            }
            // From here the map is filled field by field. putInt takes the value before the key,
            // while putString, putLong, putFloat and putObject take the key first, so argument
            // order matters when adding fields.
            EventMapUtils.putInt(this.event.zrStatus, "zr_status", baseEventInfo);
            EventMapUtils.putString("player_sessionid", this.event.playerSessionId, baseEventInfo);
            EventMapUtils.putString("app_sessionid", PlayInfo.appSessionId, baseEventInfo);
            EventMapUtils.putString("log_type", "video_playq", baseEventInfo);
            EventMapUtils.putString("sdk_version", this.playInfo.sdkVersion, baseEventInfo);
            EventMapUtils.putInt(this.event.pluginException, "plugin_exception", baseEventInfo);
            EventMapUtils.putString("sv", this.playInfo.sourceVersion, baseEventInfo);
            EventMapUtils.putString("pv", this.playInfo.playerVersion, baseEventInfo);
            EventMapUtils.putString("pc", this.playInfo.playerCoreVersion, baseEventInfo);
            EventMapUtils.putString("ffv", this.playInfo.ffmpegVersion, baseEventInfo);
            EventMapUtils.putString("vcnv", this.playInfo.vcnVersion, baseEventInfo);
            EventMapUtils.putString("trv", this.playInfo.trVersion, baseEventInfo);
            EventMapUtils.putString("prldv", this.playInfo.preloadVersion, baseEventInfo);
            EventMapUtils.putString("abrv", this.playInfo.abrVersion, baseEventInfo);
            EventMapUtils.putString("prdtv", this.playInfo.predictVersion, baseEventInfo);
            // The video id is sent only when the source type is set and is not dir_url.
            if (!(TextUtils.isEmpty(this.playInfo.sourceType) || this.playInfo.sourceType.equals("dir_url"))) {
                EventMapUtils.putString("v", this.playInfo.videoId, baseEventInfo);
            }
            EventMapUtils.putInt(this.playInfo.playType, "play_type", baseEventInfo);
            EventMapUtils.putLong("pt", this.event.playTime, baseEventInfo);
            EventMapUtils.putLong("at", this.event.apiTime, baseEventInfo);
            EventMapUtils.putLong("prepare_start_time", this.event.prepareStartTime, baseEventInfo);
            EventMapUtils.putLong("prepare_end_time", this.event.prepareEndTime, baseEventInfo);
            EventMapUtils.putLong("play_preparedt", this.event.playPreparedTime, baseEventInfo);
            EventMapUtils.putLong("play_startedt", this.event.playStartedTime, baseEventInfo);
            EventMapUtils.putLong("vt", this.event.videoTime, baseEventInfo);
            EventMapUtils.putLong("v_first_sync_t", this.event.videoFirstSyncTime, baseEventInfo);
            EventMapUtils.putLong("et", this.event.endTime, baseEventInfo);
            EventMapUtils.putLong("lt", this.event.leaveTime, baseEventInfo);
            EventMapUtils.putLong("bft", this.event.bufferFirstTime, baseEventInfo);
            EventMapUtils.putInt(this.event.bufferCount, "bc", baseEventInfo);
            EventMapUtils.putInt(this.event.bufferReason, "br", baseEventInfo);
            // videoUrls goes in through putObject, unlike the map-valued fields below, which pass
            // through mapToJson first.
            EventMapUtils.putObject("vu", this.event.videoUrls, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.videoDuration, "vd", baseEventInfo);
            EventMapUtils.putLong("vs", this.playInfo.videoSize, baseEventInfo);
            EventMapUtils.putLong("vps", this.event.videoPlaySize, baseEventInfo);
            EventMapUtils.putLong("vds", this.event.videoDownloadSize, baseEventInfo);
            EventMapUtils.putLong("accumulate_vds", this.event.accumulatedVideoDownloadSize, baseEventInfo);
            EventMapUtils.putInt(this.event.width, "width", baseEventInfo);
            EventMapUtils.putInt(this.event.height, "height", baseEventInfo);
            EventMapUtils.putInt(this.event.asyncInit, "async_init", baseEventInfo);
            EventMapUtils.putInt(this.event.asyncCodecId, "async_codec_id", baseEventInfo);
            EventMapUtils.putInt(this.event.videoPreloadSize, "video_preload_size", baseEventInfo);
            EventMapUtils.putString("flight_id", this.event.flightId, baseEventInfo);
            EventMapUtils.putString("df", this.event.dfInfo, baseEventInfo);
            EventMapUtils.putString("lf", this.event.lfInfo, baseEventInfo);
            EventMapUtils.putString("codec", this.playInfo.codec, baseEventInfo);
            EventMapUtils.putString("a_codec", this.playInfo.audioCodec, baseEventInfo);
            EventMapUtils.putString("render_type", this.event.renderType, baseEventInfo);
            EventMapUtils.putInt(this.event.hijack, "hijack", baseEventInfo);
            EventMapUtils.putInt(this.playInfo.hardwareDecode, "hw", baseEventInfo);
            EventMapUtils.putInt(this.playInfo.hardwareDecodeUser, "hw_user", baseEventInfo);
            EventMapUtils.putInt(this.playInfo.audioHardwareDecodeUser, "audio_hw_user", baseEventInfo);
            EventMapUtils.putLong("re_f_videoframet", this.event.videoFrameReceivedTime, baseEventInfo);
            EventMapUtils.putLong("de_f_videoframet", this.event.videoFrameDecodedTime, baseEventInfo);
            EventMapUtils.putLong("re_f_audioframet", this.event.audioFrameReceivedTime, baseEventInfo);
            EventMapUtils.putLong("de_f_audioframet", this.event.audioFrameDecodedTime, baseEventInfo);
            EventMapUtils.putString("internal_ip", this.event.internalIp, baseEventInfo);
            EventMapUtils.putString("tag", this.playInfo.tag, baseEventInfo);
            EventMapUtils.putString("subtag", this.playInfo.subtag, baseEventInfo);
            // trouble_sourceid is written unless the event sets skipTroubleSource.
            if (!this.event.skipTroubleSource) {
                IAppConfig hostData = CacheDirProvider.appConfig;
                if (hostData != null) {
                    hostData.getAppId();
                }
                EventMapUtils.putString("trouble_sourceid", this.event.troubleSourceId, baseEventInfo);
            }
            // Map-valued fields such as extraInfo are turned into strings with
            // VideoEvent.mapToJson before being stored under their keys.
            EventMapUtils.putString("ex", VideoEvent.mapToJson(this.event.extraInfo), baseEventInfo);
            EventMapUtils.putObject("mdlretry", this.event.mdlRetry, baseEventInfo);
            EventMapUtils.putLong("first_buf_startt", this.event.firstBufferStartTime, baseEventInfo);
            EventMapUtils.putLong("first_buf_endt", this.event.firstBufferEndTime, baseEventInfo);
            EventMapUtils.putLong("cur_play_pos", this.event.currentPlayPosition, baseEventInfo);
            EventMapUtils.putInt(this.event.engineState, "engine_state", baseEventInfo);
            EventMapUtils.putFloat("video_out_fps", this.event.videoOutFps, baseEventInfo);
            EventMapUtils.putFloat("container_fps", this.event.containerFps, baseEventInfo);
            EventMapUtils.putInt(this.event.videoDecoderFps, "video_decoder_fps", baseEventInfo);
            EventMapUtils.putLong("clock_diff", this.event.clockDiff, baseEventInfo);
            EventMapUtils.putInt(this.event.dropCount, "drop_count", baseEventInfo);
            EventMapUtils.putLong("video_device_opened_t", this.event.videoDeviceOpenedTime, baseEventInfo);
            EventMapUtils.putLong("audio_device_opened_t", this.event.audioDeviceOpenedTime, baseEventInfo);
            EventMapUtils.putInt(this.event.finish, "finish", baseEventInfo);
            EventMapUtils.putString("player_create_exception", this.event.playerCreateException, baseEventInfo);
            EventMapUtils.putString("custom_str", this.event.customStr, baseEventInfo);
            // The initial URL is sent only when reportInitialUrl is set. It is shortened only for
            // a clean play: TTVideoEngine.LFLL on, urlType 3, no error, video time recorded, no
            // buffering, no missing audio or video and no AV out-of-sync.
            if (this.event.reportInitialUrl) {
                String initialUrl = this.event.initialUrl;
                if (TTVideoEngine.LFLL && this.event.urlType == 3 && !TextUtils.isEmpty(initialUrl) && this.event.errorType <= 0 && this.event.videoTime > 0 && this.event.bufferCount <= 0 && this.event.bufferReason <= 0 && ((this.event.noVideoList == null || this.event.noVideoList.isEmpty()) && ((this.event.noAudioList == null || this.event.noAudioList.isEmpty()) && this.event.avOutsyncCount <= 0))) {
                    // The query is cut at the first &u1= or its percent-encoded form %26u1%3D, and
                    // &has_simplify=1 is appended; for example, a=1&u1=xyz becomes
                    // a=1&has_simplify=1. A match at index 0, or no match, leaves the URL
                    // unchanged.
                    int index = initialUrl.indexOf("&u1=");
                    if (index == -1) {
                        index = initialUrl.indexOf("%26u1%3D");
                    }
                    if (index > 0) {
                        initialUrl = initialUrl.substring(0, index) + "&has_simplify=1";
                    }
                }
                EventMapUtils.putString("initial_url", initialUrl, baseEventInfo);
            }
            EventMapUtils.putString("initial_host", this.event.initialHost, baseEventInfo);
            EventMapUtils.putString("initial_ip", this.event.initialIp, baseEventInfo);
            EventMapUtils.putString("initial_resolution", this.event.initialResolution, baseEventInfo);
            EventMapUtils.putString("initial_quality", this.event.initialQuality, baseEventInfo);
            EventMapUtils.putInt(this.event.initialQualityType, "initial_quality_type", baseEventInfo);
            EventMapUtils.putInt(this.event.apiVersion, "apiver", baseEventInfo);
            EventMapUtils.putString("auth", this.event.auth, baseEventInfo);
            EventMapUtils.putString("vtype", this.playInfo.videoType, baseEventInfo);
            EventMapUtils.putString("hijack_vid", this.event.hijackVid, baseEventInfo);
            EventMapUtils.putString("l_instance", this.event.loaderInstance, baseEventInfo);
            EventMapUtils.putString("v_instance", this.event.videoInstance, baseEventInfo);
            EventMapUtils.putString("dynamic_type", this.playInfo.dynamicType, baseEventInfo);
            EventMapUtils.putInt(this.event.loopCount, "lc", baseEventInfo);
            EventMapUtils.putLong("mdl_net_stage", this.event.mdlNetStage, baseEventInfo);
            EventMapUtils.putLong("demuxer_read_stage", this.event.demuxerReadStage, baseEventInfo);
            EventMapUtils.putLong("demuxer_read_stage_audio", this.event.demuxerReadStageAudio, baseEventInfo);
            EventMapUtils.putLong("mdl_net_stage_audio", this.event.mdlNetStageAudio, baseEventInfo);
            EventMapUtils.putInt(this.event.watchDuration, "watch_dur", baseEventInfo);
            EventMapUtils.putString("surface_info", this.event.surfaceInfo, baseEventInfo);
            EventMapUtils.putString("stg_ct_log", this.event.strategyCtLog, baseEventInfo);
            EventMapUtils.putInt(this.event.scCode, "sc", baseEventInfo);
            EventMapUtils.putInt(this.event.vidCache, "vid_cache", baseEventInfo);
            EventMapUtils.putInt(this.event.startTime, "start_time", baseEventInfo);
            EventMapUtils.putInt(this.event.disableAccurateStart, "disable_accurate_start", baseEventInfo);
            EventMapUtils.putInt(this.playInfo.audioCodecNameId, "audio_codec_nameId", baseEventInfo);
            EventMapUtils.putInt(this.playInfo.videoCodecNameId, "video_codec_nameId", baseEventInfo);
            EventMapUtils.putInt(this.playInfo.formatType, "format_type", baseEventInfo);
            EventMapUtils.putLong("surface_set_time", this.event.surfaceSetTime, baseEventInfo);
            EventMapUtils.putString("surface_code", this.event.surfaceCode, baseEventInfo);
            EventMapUtils.putString("surface_code_player", this.event.surfaceCodePlayer, baseEventInfo);
            EventMapUtils.putLong("video_device_start_t", this.event.videoDeviceStartTime, baseEventInfo);
            EventMapUtils.putLong("audio_device_start_t", this.event.audioDeviceStartTime, baseEventInfo);
            EventMapUtils.putInt(this.event.videoLength, "video_length", baseEventInfo);
            EventMapUtils.putInt(this.event.audioLength, "audio_length", baseEventInfo);
            EventMapUtils.putString("api_str", this.event.apiStr, baseEventInfo);
            EventMapUtils.putString("net_client", this.event.netClient, baseEventInfo);
            EventMapUtils.putInt(this.event.fetchLevel, "fetch_lv", baseEventInfo);
            EventMapUtils.putInt(this.event.volume, "volume", baseEventInfo);
            EventMapUtils.putInt(this.event.coreVolume, "core_volume", baseEventInfo);
            EventMapUtils.putInt(this.event.aeType, "ae_type", baseEventInfo);
            EventMapUtils.putInt(this.event.mute, "mute", baseEventInfo);
            EventMapUtils.putString("source_type", this.playInfo.sourceType, baseEventInfo);
            EventMapUtils.putString("dns_server_ip", this.event.dnsServerIp, baseEventInfo);
            // abr_info and abr_general_info are always given null values here.
            EventMapUtils.putString("abr_info", null, baseEventInfo);
            EventMapUtils.putString("abr_general_info", null, baseEventInfo);
            EventMapUtils.putString("enc_key", this.event.encKey, baseEventInfo);
            EventMapUtils.putString("hw_codec_name", this.event.hwCodecName, baseEventInfo);
            EventMapUtils.putInt(this.event.enableMdl, "enable_mdl", baseEventInfo);
            EventMapUtils.putInt(this.event.networkTryCount, "network_try_count", baseEventInfo);
            EventMapUtils.putString("chipboard", this.event.chipBoard, baseEventInfo);
            EventMapUtils.putString("chiphardware", this.event.chipHardware, baseEventInfo);
            EventMapUtils.putString("chiphardware_new", this.event.chipHardwareNew, baseEventInfo);
            EventMapUtils.putLong("dns_start_t", this.event.dnsStartTime, baseEventInfo);
            EventMapUtils.putLong("dns_end_t", this.event.dnsEndTime, baseEventInfo);
            EventMapUtils.putString("dns_type", this.playInfo.dnsType, baseEventInfo);
            EventMapUtils.putLong("player_created_t", this.event.playerCreatedTime, baseEventInfo);
            // Both the latest error (errt, errc) and the first error (fir_errt, fir_errc,
            // fir_errc_in) are sent.
            EventMapUtils.putInt(this.event.errorType, "errt", baseEventInfo);
            EventMapUtils.putInt(this.event.errorCode, "errc", baseEventInfo);
            EventMapUtils.putInt(this.event.firstErrorType, "fir_errt", baseEventInfo);
            EventMapUtils.putInt(this.event.firstErrorCode, "fir_errc", baseEventInfo);
            EventMapUtils.putInt(this.event.firstErrorCodeInternal, "fir_errc_in", baseEventInfo);
            EventMapUtils.putInt(this.event.videoStatusCode, "vsc", baseEventInfo);
            EventMapUtils.putString("vsc_message", this.event.videoStatusMessage, baseEventInfo);
            // lv_reason carries the leaveReason, possibly derived above from the missing startup
            // milestone.
            EventMapUtils.putInt(this.event.leaveReason, "lv_reason", baseEventInfo);
            EventMapUtils.putInt(this.event.leaveBufferTime, "lv_bt", baseEventInfo);
            EventMapUtils.putInt(this.event.leaveMethod, "lv_method", baseEventInfo);
            EventMapUtils.putLong("lsst", this.event.lastSeekStartTime, baseEventInfo);
            EventMapUtils.putLong("lset", this.event.lastSeekEndTime, baseEventInfo);
            EventMapUtils.putLong("lbst", this.event.lastBufferStartTime, baseEventInfo);
            EventMapUtils.putLong("lbet", this.event.lastBufferEndTime, baseEventInfo);
            EventMapUtils.putInt(this.event.lastSeekPosition, "lsp", baseEventInfo);
            EventMapUtils.putLong("sl_diff", this.event.slDiff, baseEventInfo);
            EventMapUtils.putString("trace_id", this.event.traceId, baseEventInfo);
            EventMapUtils.putInt(this.event.checkHijack, "check_hijack", baseEventInfo);
            EventMapUtils.putInt(this.event.hijackRetry, "hijack_retry", baseEventInfo);
            EventMapUtils.putInt(this.event.firstHijackCode, "first_hijack_code", baseEventInfo);
            EventMapUtils.putInt(this.event.lastHijackCode, "last_hijack_code", baseEventInfo);
            EventMapUtils.putString("mdl_loader_type", this.event.mdlLoaderType, baseEventInfo);
            EventMapUtils.putString("vod_scenes", this.event.vodScenes, baseEventInfo);
            EventMapUtils.putString("mdl_version", this.playInfo.mdlVersion, baseEventInfo);
            EventMapUtils.putInt(this.event.videoDecoderError, "vd_err", baseEventInfo);
            EventMapUtils.putInt(this.event.audioDecoderError, "ad_err", baseEventInfo);
            EventMapUtils.putString("net_type", this.playInfo.netType, baseEventInfo);
            EventMapUtils.putLong("vpls", this.event.vpls, baseEventInfo);
            EventMapUtils.putLong("d_apls", this.event.downloadApls, baseEventInfo);
            EventMapUtils.putLong("d_vpls", this.event.downloadVpls, baseEventInfo);
            EventMapUtils.putLong("spls", this.event.spls, baseEventInfo);
            // vtSpeed and endSpeed are narrowed to float before being stored.
            EventMapUtils.putFloat("vt_speed", (float) this.event.vtSpeed, baseEventInfo);
            EventMapUtils.putFloat("end_speed", (float) this.event.endSpeed, baseEventInfo);
            EventMapUtils.putInt(this.event.trState, "tr", baseEventInfo);
            EventMapUtils.putInt(this.event.trError, "tr_err", baseEventInfo);
            EventMapUtils.putLong("bit_rate", this.event.bitRate, baseEventInfo);
            EventMapUtils.putLong("audio_bitrate", this.event.audioBitrate, baseEventInfo);
            EventMapUtils.putInt(this.event.coldStart, "cold_start", baseEventInfo);
            // av_gap is written here and again in both branches of the flag 1048576 block below
            // with the same value. The compact branch skips 0, so a zero gap keeps this entry.
            EventMapUtils.putLong("av_gap", this.event.avGap, baseEventInfo);
            // feed_in_before_decoded is sent only for values 1 to 29.
            errorCode = this.event.feedInBeforeDecoded;
            if (errorCode > 0 && errorCode < 30) {
                EventMapUtils.putInt(errorCode, "feed_in_before_decoded", baseEventInfo);
            }
            EventMapUtils.putLong("frange_size", this.event.frangeSize, baseEventInfo);
            EventMapUtils.putLong("video_model_version", this.event.videoModelVersion, baseEventInfo);
            EventMapUtils.putLong("prepare_before_play_t", this.event.prepareBeforePlayTime, baseEventInfo);
            EventMapUtils.putLong("setds_t", this.event.setDataSourceTime, baseEventInfo);
            EventMapUtils.putLong("ps_t", this.event.psTime, baseEventInfo);
            EventMapUtils.putLong("pt_new", this.event.playTimeNew, baseEventInfo);
            EventMapUtils.putLong("a_dns_start_t", this.event.audioDnsStartTime, baseEventInfo);
            EventMapUtils.putLong("formater_create_t", this.event.formaterCreateTime, baseEventInfo);
            EventMapUtils.putLong("avformat_open_t", this.event.avformatOpenTime, baseEventInfo);
            EventMapUtils.putLong("demuxer_begin_t", this.event.demuxerBeginTime, baseEventInfo);
            EventMapUtils.putLong("demuxer_create_t", this.event.demuxerCreateTime, baseEventInfo);
            EventMapUtils.putLong("dec_create_t", this.event.decoderCreateTime, baseEventInfo);
            EventMapUtils.putLong("outlet_create_t", this.event.outletCreateTime, baseEventInfo);
            EventMapUtils.putLong("v_render_f_t", this.event.videoRenderFirstTime, baseEventInfo);
            EventMapUtils.putLong("a_render_f_t", this.event.audioRenderFirstTime, baseEventInfo);
            EventMapUtils.putLong("a_dec_start_t", this.event.audioDecoderStartTime, baseEventInfo);
            EventMapUtils.putLong("v_dec_start_t", this.event.videoDecoderStartTime, baseEventInfo);
            EventMapUtils.putLong("a_dec_opened_t", this.event.audioDecoderOpenedTime, baseEventInfo);
            EventMapUtils.putLong("v_dec_opened_t", this.event.videoDecoderOpenedTime, baseEventInfo);
            EventMapUtils.putInt(this.event.isReplay, "is_replay", baseEventInfo);
            EventMapUtils.putString("play_log_id", this.event.playLogId, baseEventInfo);
            EventMapUtils.putInt(this.event.apiTimeRetry, "at_r", baseEventInfo);
            EventMapUtils.putInt(this.event.apiTimeRetryStage, "at_rs", baseEventInfo);
            EventMapUtils.putString("dash_format_stage", this.event.dashFormatStage, baseEventInfo);
            EventMapUtils.putString("last_sessionid", this.event.lastSessionId, baseEventInfo);
            // netTypeList and signalStrengthList go through mapToJson, while netSpeedList and
            // caTowerRttMsList are passed as objects. The latter two are the unfiltered lists
            // behind the score's inputs.
            EventMapUtils.putString("nettype_list", VideoEvent.mapToJson(this.event.netTypeList), baseEventInfo);
            EventMapUtils.putString("sigstrength_list", VideoEvent.mapToJson(this.event.signalStrengthList), baseEventInfo);
            EventMapUtils.putObject("netspeed_list", this.event.netSpeedList, baseEventInfo);
            EventMapUtils.putObject("catowerrttms_list", this.event.caTowerRttMsList, baseEventInfo);
            EventMapUtils.putInt(this.event.netQuality, "netquality_int", baseEventInfo);
            EventMapUtils.putString("features_core", VideoEvent.mapToJson(this.event.featuresCore), baseEventInfo);
            // Always -1 here, because networkScore was reset earlier in run.
            EventMapUtils.putInt(this.event.networkScore, "network_score", baseEventInfo);
            EventMapUtils.putLong("before_play_buffer_start_t", this.event.beforePlayBufferStartTime, baseEventInfo);
            EventMapUtils.putLong("before_play_buffer_end_t", this.event.beforePlayBufferEndTime, baseEventInfo);
            EventMapUtils.putString("v_file_hash", this.event.videoFileHash, baseEventInfo);
            EventMapUtils.putString("a_file_hash", this.event.audioFileHash, baseEventInfo);
            EventMapUtils.putInt(this.event.videoAbnormalCode, "video_abnormal_code", baseEventInfo);
            EventMapUtils.putInt(this.event.videoAbnormalStrategy, "video_abnormal_strategy", baseEventInfo);
            EventMapUtils.putInt(this.event.videoAbnormalInterval, "video_abnormal_interval", baseEventInfo);
            EventMapUtils.putString("engine_aweme_type", this.event.engineAwemeType, baseEventInfo);
            EventMapUtils.putInt(this.event.engineAwemeTypeNew, "engine_aweme_type_new", baseEventInfo);
            EventMapUtils.putInt(this.event.gearCacheType, "g_cache_type", baseEventInfo);
            EventMapUtils.putString("g_fallback_s", this.event.gearFallbackSource, baseEventInfo);
            EventMapUtils.putString("engine_enter_from", this.event.engineEnterFrom, baseEventInfo);
            EventMapUtils.putInt(this.event.closeSrReason, "close_sr_reason", baseEventInfo);
            // Minimum frame sizes are sent only for a play that started at position 0 and showed
            // video. It also needs feedInBeforeDecoded from 1 to 30 (one wider than the check
            // above) and a minimum video frame under 150000.
            if (this.event.startTime == 0 && this.event.videoTime > 0) {
                errorCode = this.event.feedInBeforeDecoded;
                if (errorCode > 0 && errorCode <= 30 && this.event.minVideoFrameSize < 150000) {
                    // DASH sends both sizes under their own keys. Other types send a single
                    // min_video_frame_size holding the larger of the two; for example, video
                    // 120000 and audio 3000 give 120000.
                    if (this.playInfo.videoType != null && this.playInfo.videoType.equals("dash")) {
                        EventMapUtils.putLong("min_audio_frame_size", this.event.minAudioFrameSize, baseEventInfo);
                        EventMapUtils.putLong("min_video_frame_size", this.event.minVideoFrameSize, baseEventInfo);
                    } else {
                        long videoFrameSize = this.event.minVideoFrameSize;
                        long audioFrameSize = this.event.minAudioFrameSize;
                        EventMapUtils.putLong("min_video_frame_size", videoFrameSize <= audioFrameSize ? audioFrameSize : videoFrameSize, baseEventInfo);
                    }
                }
            }
            EventMapUtils.putString("gear_strategy_info", VideoEvent.mapToJson(this.event.gearStrategyInfo), baseEventInfo);
            EventMapUtils.putString("mdl_preload_info", this.playInfo.mdlPreloadInfo, baseEventInfo);
            // videoMdlInfo is dereferenced without a null check, as it already was for loadSource,
            // so PlayInfo must carry it; audioMdlInfo below likewise.
            EventMapUtils.putString("cur_ip", this.playInfo.videoMdlInfo.currentIp, baseEventInfo);
            EventMapUtils.putString("cur_host", this.playInfo.videoMdlInfo.currentHost, baseEventInfo);
            EventMapUtils.putString("cur_url", this.playInfo.videoMdlInfo.currentUrl, baseEventInfo);
            EventMapUtils.putLong("reply_size", this.playInfo.videoMdlInfo.replySize, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.videoMdlInfo.mdlSpeed, "mdl_speed", baseEventInfo);
            EventMapUtils.putString("mdl_file_key", this.playInfo.videoMdlInfo.fileKey, baseEventInfo);
            EventMapUtils.putString("mdl_re_url", this.playInfo.videoMdlInfo.redirectUrl, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.videoMdlInfo.errorCode, "mdl_ec", baseEventInfo);
            EventMapUtils.putLong("end_t", this.playInfo.videoMdlInfo.endTime, baseEventInfo);
            EventMapUtils.putLong("mdl_dns_t", this.playInfo.videoMdlInfo.dnsTime, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.videoMdlInfo.p2pLoaderError, "mdl_v_p2p_ier", baseEventInfo);
            EventMapUtils.putString("mdl_ip_list", this.playInfo.videoMdlInfo.ipList, baseEventInfo);
            EventMapUtils.putString("mdl_blocked_ips", this.playInfo.videoMdlInfo.blockedIps, baseEventInfo);
            EventMapUtils.putString("mdl_response_cache", this.playInfo.videoMdlInfo.responseCache, baseEventInfo);
            EventMapUtils.putString("mdl_response_cinfo", this.playInfo.videoMdlInfo.responseCacheInfo, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.videoMdlInfo.disableSeek, "mdl_disable_seek", baseEventInfo);
            EventMapUtils.putString("a_cur_ip", this.playInfo.audioMdlInfo.currentIp, baseEventInfo);
            EventMapUtils.putString("a_cur_host", this.playInfo.audioMdlInfo.currentHost, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.audioMdlInfo.mdlSpeed, "a_mdl_speed", baseEventInfo);
            EventMapUtils.putLong("a_mdl_dns_t", this.playInfo.audioMdlInfo.dnsTime, baseEventInfo);
            EventMapUtils.putString("a_mdl_ip_list", this.playInfo.audioMdlInfo.ipList, baseEventInfo);
            EventMapUtils.putString("a_mdl_response_cache", this.playInfo.audioMdlInfo.responseCache, baseEventInfo);
            EventMapUtils.putString("a_mdl_response_cinfo", this.playInfo.audioMdlInfo.responseCacheInfo, baseEventInfo);
            EventMapUtils.putLong("custom_click_t", this.event.customClickTime, baseEventInfo);
            EventMapUtils.putLong("custom_vm_t", this.event.customVideoModelTime, baseEventInfo);
            EventMapUtils.putLong("custom_init_t", this.event.customInitTime, baseEventInfo);
            EventMapUtils.putLong("custom_play_t", this.event.customPlayTime, baseEventInfo);
            EventMapUtils.putInt(this.event.underrunCount, "underrun_count", baseEventInfo);
            EventMapUtils.putFloat("audio_rtf", this.event.audioRtf, baseEventInfo);
            EventMapUtils.putInt(this.event.videoRenderStallCount, "v_render_stall_count", baseEventInfo);
            EventMapUtils.putString("v_render_stall_list", this.event.videoRenderStallList, baseEventInfo);
            EventMapUtils.putInt(this.event.audioRenderStallCount, "a_render_stall_count", baseEventInfo);
            EventMapUtils.putString("a_render_stall_list", this.event.audioRenderStallList, baseEventInfo);
            // Per-play timelines are passed as objects: brightness, play, pause, resolution,
            // speed, radio mode, loop, error, rebuffer, seek and others.
            EventMapUtils.putObject("bright_list", this.event.brightList, baseEventInfo);
            EventMapUtils.putObject("play_list", this.event.playList, baseEventInfo);
            EventMapUtils.putObject("pause_list", this.event.pauseList, baseEventInfo);
            EventMapUtils.putObject("resolution_list", this.event.resolutionList, baseEventInfo);
            EventMapUtils.putObject("playspeed_list", this.event.playSpeedList, baseEventInfo);
            EventMapUtils.putObject("radiomode_list", this.event.radioModeList, baseEventInfo);
            EventMapUtils.putObject("loop_list", this.event.loopList, baseEventInfo);
            EventMapUtils.putObject("error_list", this.event.errorList, baseEventInfo);
            EventMapUtils.putObject("rebuf_list", this.event.rebufferList, baseEventInfo);
            EventMapUtils.putLong("at_new", this.event.apiTimeNew, baseEventInfo);
            EventMapUtils.putObject("seek_list", this.event.seekList, baseEventInfo);
            EventMapUtils.putObject("av_outsync_list", this.event.avOutsyncList, baseEventInfo);
            EventMapUtils.putInt(this.event.avOutsyncCount, "av_outsync_count", baseEventInfo);
            EventMapUtils.putObject("headset_list", this.event.headsetList, baseEventInfo);
            EventMapUtils.putObject("no_a_list", this.event.noAudioList, baseEventInfo);
            EventMapUtils.putObject("no_v_list", this.event.noVideoList, baseEventInfo);
            EventMapUtils.putLong("v_duration", this.event.videoDuration, baseEventInfo);
            EventMapUtils.putLong("a_duration", this.event.audioDuration, baseEventInfo);
            EventMapUtils.putObject("power", this.event.powerList, baseEventInfo);
            EventMapUtils.putObject("is_charging", this.event.chargingList, baseEventInfo);
            EventMapUtils.putString("r_stage_errcs", this.event.renderStageErrorCodes, baseEventInfo);
            EventMapUtils.putObject("bad_interlaced_list", this.event.badInterlacedList, baseEventInfo);
            EventMapUtils.putInt(this.event.noSurfacePlay, "no_surface_play", baseEventInfo);
            EventMapUtils.putInt(this.event.netConnectionCount, "net_conn_cnt", baseEventInfo);
            EventMapUtils.putInt(this.event.videoStyle, "video_style", baseEventInfo);
            EventMapUtils.putInt(this.event.dimension, "dimension", baseEventInfo);
            EventMapUtils.putInt(this.event.projectionModel, "projection_model", baseEventInfo);
            EventMapUtils.putInt(this.event.viewSize, "view_size", baseEventInfo);
            // CPU values, including the end values set above, are narrowed from double to float.
            EventMapUtils.putFloat("cpu_rate_begin", (float) this.event.cpuRateBegin, baseEventInfo);
            EventMapUtils.putFloat("cpu_rate_end", (float) this.event.cpuRateEnd, baseEventInfo);
            EventMapUtils.putFloat("cpu_speed_begin", (float) this.event.cpuSpeedBegin, baseEventInfo);
            EventMapUtils.putFloat("cpu_speed_end", (float) this.event.cpuSpeedEnd, baseEventInfo);
            EventMapUtils.putInt(this.event.powerSaveBegin, "power_save_begin", baseEventInfo);
            EventMapUtils.putInt(this.event.powerSaveEnd, "power_save_end", baseEventInfo);
            // battery_current is the average computed above when stats were collected, otherwise
            // the event's prior value.
            EventMapUtils.putFloat("battery_current", this.event.batteryCurrent, baseEventInfo);
            EventMapUtils.putObject("battery_current_list", this.event.batteryCurrentList, baseEventInfo);
            EventMapUtils.putObject("gear_info_list", this.playInfo.gearInfoList, baseEventInfo);
            EventMapUtils.putInt(this.event.engineHashCode, "engine_hashcode", baseEventInfo);
            // With flag 134217728 set, only keys named in FeatureKeys.keys are kept, and an empty
            // or null features map produces no features key at all. Without the flag, the whole
            // map is serialized.
            if (EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 134217728L)) {
                if (!(this.event.features == null || this.event.features.size() <= 0)) {
                    Map<String, Object> matchList = new HashMap<>();
                    for (String key : FeatureKeys.keys) {
                        if (this.event.features.containsKey(key)) {
                            matchList.put(key, this.event.features.get(key));
                        }
                    }
                    EventMapUtils.putString("features", VideoEvent.mapToJson(matchList), baseEventInfo);
                }
            } else {
                EventMapUtils.putString("features", VideoEvent.mapToJson(this.event.features), baseEventInfo);
            }
            // Setting flag 33554432 drops this group of player option values. The groups below
            // follow the same pattern, each with its own flag.
            if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 33554432L)) {
                EventMapUtils.putInt(this.event.bufferTimeout, "buffer_timeout", baseEventInfo);
                EventMapUtils.putInt(this.event.maxFrameInMediaCodec, "max_frame_in_mc", baseEventInfo);
                EventMapUtils.putInt(this.event.networkTimeout, "network_timeout", baseEventInfo);
                EventMapUtils.putInt(this.event.preferNearestSample, "is_pref_near_sam", baseEventInfo);
                EventMapUtils.putInt(this.event.disableShortSeek, "is_disable_short_seek", baseEventInfo);
                EventMapUtils.putInt(this.event.cpFlag, "cp", baseEventInfo);
                EventMapUtils.putInt(this.event.framesDropSetNum, "frames_drop_set_num", baseEventInfo);
                EventMapUtils.putInt(this.event.hwConfType, "hw_conf_type", baseEventInfo);
                EventMapUtils.putInt(this.event.startPlayAutomatically, "is_start_play_automatically", baseEventInfo);
                EventMapUtils.putInt(this.event.mediaCodecRender, "mediacodec_render", baseEventInfo);
                EventMapUtils.putInt(this.event.dnsMode, "dns_mod", baseEventInfo);
            }
            if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 67108864L)) {
                EventMapUtils.putLong("moov_pos", this.event.moovPosition, baseEventInfo);
                EventMapUtils.putLong("mdat_pos", this.event.mdatPosition, baseEventInfo);
                EventMapUtils.putInt(this.event.colorTrc, "color_trc", baseEventInfo);
                EventMapUtils.putInt(this.event.videoCodecProfile, "video_codec_profile", baseEventInfo);
                EventMapUtils.putInt(this.event.audioCodecProfile, "audio_codec_profile", baseEventInfo);
            }
            // Flag 1048576 selects the compact form, where each value is written only when it is
            // positive, non-zero, not -1 or true, depending on the field. Without the flag every
            // value is written, plus initial_enable_mdl, which the compact form never sends.
            if (EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 1048576L)) {
                if (this.event.dnsTime > 0) {
                    EventMapUtils.putLong("dns_t", this.event.dnsTime, baseEventInfo);
                }
                if (this.event.transportConnectTime > 0) {
                    EventMapUtils.putLong("tran_ct", this.event.transportConnectTime, baseEventInfo);
                }
                if (this.event.transportFirstTime > 0) {
                    EventMapUtils.putLong("tran_ft", this.event.transportFirstTime, baseEventInfo);
                }
                if (this.event.audioDnsTime > 0) {
                    EventMapUtils.putLong("a_dns_t", this.event.audioDnsTime, baseEventInfo);
                }
                if (this.event.audioTransportConnectTime > 0) {
                    EventMapUtils.putLong("a_tran_ct", this.event.audioTransportConnectTime, baseEventInfo);
                }
                if (this.event.audioTransportFirstTime > 0) {
                    EventMapUtils.putLong("a_tran_ft", this.event.audioTransportFirstTime, baseEventInfo);
                }
                if (this.event.bufferAccumulatedTime > 0) {
                    EventMapUtils.putLong("bu_acu_t", this.event.bufferAccumulatedTime, baseEventInfo);
                }
                if (this.event.decoderBufferAccumulatedTime > 0) {
                    EventMapUtils.putLong("de_bu_acu_t", this.event.decoderBufferAccumulatedTime, baseEventInfo);
                }
                if (this.event.videoSocketCreateTime > 0) {
                    EventMapUtils.putLong("v_sock_create_t", this.event.videoSocketCreateTime, baseEventInfo);
                }
                if (this.event.audioSocketCreateTime > 0) {
                    EventMapUtils.putLong("a_sock_create_t", this.event.audioSocketCreateTime, baseEventInfo);
                }
                if (this.event.videoTransportOpenTime > 0) {
                    EventMapUtils.putLong("v_tran_open_t", this.event.videoTransportOpenTime, baseEventInfo);
                }
                if (this.event.audioTransportOpenTime > 0) {
                    EventMapUtils.putLong("a_tran_open_t", this.event.audioTransportOpenTime, baseEventInfo);
                }
                if (this.event.audioHttpOpenTime > 0) {
                    EventMapUtils.putLong("a_http_open_t", this.event.audioHttpOpenTime, baseEventInfo);
                }
                if (this.event.videoHttpOpenTime > 0) {
                    EventMapUtils.putLong("v_http_open_t", this.event.videoHttpOpenTime, baseEventInfo);
                }
                if (this.event.switchResolutionCount > 0) {
                    EventMapUtils.putInt(this.event.switchResolutionCount, "switch_resolution_c", baseEventInfo);
                }
                if (this.event.backgroundPlay != -1) {
                    EventMapUtils.putInt(this.event.backgroundPlay, "background_play", baseEventInfo);
                }
                if (this.event.backgroundStop != -1) {
                    EventMapUtils.putInt(this.event.backgroundStop, "background_stop", baseEventInfo);
                }
                if (this.event.hwCodecException != 0) {
                    EventMapUtils.putInt(this.event.hwCodecException, "hw_codec_exception", baseEventInfo);
                }
                if (this.event.hwErrorReason != 0) {
                    EventMapUtils.putInt(this.event.hwErrorReason, "hw_err_reason", baseEventInfo);
                }
                if (this.event.vrError != 0) {
                    EventMapUtils.putInt(this.event.vrError, "vr_err", baseEventInfo);
                }
                if (this.event.mrCode != 0) {
                    EventMapUtils.putInt(this.event.mrCode, "mr", baseEventInfo);
                }
                if (this.event.mrDvCode != 0) {
                    EventMapUtils.putInt(this.event.mrDvCode, "mr_dv", baseEventInfo);
                }
                if (this.event.mrDaCode != 0) {
                    EventMapUtils.putInt(this.event.mrDaCode, "mr_da", baseEventInfo);
                }
                if (this.event.expirePlayCode != 0) {
                    EventMapUtils.putInt(this.event.expirePlayCode, "expire_play_code", baseEventInfo);
                }
                if (this.event.hostAbiBits != -1) {
                    EventMapUtils.putInt(this.event.hostAbiBits, "host_abi_b", baseEventInfo);
                }
                if (this.event.sharp != 0) {
                    EventMapUtils.putInt(this.event.sharp, "sharp", baseEventInfo);
                }
                if (this.event.enableNnsr != 0) {
                    EventMapUtils.putInt(this.event.enableNnsr, "enable_nnsr", baseEventInfo);
                }
                if (this.event.enableBash != 0) {
                    EventMapUtils.putInt(this.event.enableBash, "enable_bash", baseEventInfo);
                }
                if (this.event.viewHidden != 0) {
                    EventMapUtils.putInt(this.event.viewHidden, "view_hidden", baseEventInfo);
                }
                if (this.event.satTime > 0) {
                    EventMapUtils.putLong("sat", this.event.satTime, baseEventInfo);
                }
                if (this.event.avGap != 0) {
                    EventMapUtils.putLong("av_gap", this.event.avGap, baseEventInfo);
                }
                if (this.event.netSpeedLevel != -1) {
                    EventMapUtils.putLong("net_speed_level", this.event.netSpeedLevel, baseEventInfo);
                }
                if (this.event.stNetSpeed != -1.0f) {
                    EventMapUtils.putFloat("st_net_speed", this.event.stNetSpeed, baseEventInfo);
                }
                if (this.event.customP2pCdnType != 0) {
                    EventMapUtils.putInt(this.event.customP2pCdnType, "custom_p2p_cdn_type", baseEventInfo);
                }
                if (this.event.reuseEngine) {
                    EventMapUtils.putInt(1, "is_reuse_engine", baseEventInfo);
                }
                if (this.event.radioMode != 0) {
                    EventMapUtils.putInt(this.event.radioMode, "radio_mode", baseEventInfo);
                }
                if (this.event.videoDisabled) {
                    EventMapUtils.putInt(1, "v_disabled", baseEventInfo);
                }
                if (this.event.audioDisabled) {
                    EventMapUtils.putInt(1, "a_disabled", baseEventInfo);
                }
                if (this.event.apiVersionFinal != 0) {
                    EventMapUtils.putInt(this.event.apiVersionFinal, "apiver_final", baseEventInfo);
                }
                // In the compact form, the DRM token URL travels only together with a non-zero drm
                // type.
                if (this.playInfo.drmType != 0) {
                    EventMapUtils.putInt(this.playInfo.drmType, "drm_type", baseEventInfo);
                    EventMapUtils.putString("drm_token_url", this.playInfo.drmTokenUrl, baseEventInfo);
                }
            } else {
                // Full form: every field below is written unconditionally, with booleans as 1 or
                // 0.
                EventMapUtils.putLong("dns_t", this.event.dnsTime, baseEventInfo);
                EventMapUtils.putLong("tran_ct", this.event.transportConnectTime, baseEventInfo);
                EventMapUtils.putLong("tran_ft", this.event.transportFirstTime, baseEventInfo);
                EventMapUtils.putLong("a_dns_t", this.event.audioDnsTime, baseEventInfo);
                EventMapUtils.putLong("a_tran_ct", this.event.audioTransportConnectTime, baseEventInfo);
                EventMapUtils.putLong("a_tran_ft", this.event.audioTransportFirstTime, baseEventInfo);
                EventMapUtils.putLong("bu_acu_t", this.event.bufferAccumulatedTime, baseEventInfo);
                EventMapUtils.putLong("de_bu_acu_t", this.event.decoderBufferAccumulatedTime, baseEventInfo);
                EventMapUtils.putLong("v_sock_create_t", this.event.videoSocketCreateTime, baseEventInfo);
                EventMapUtils.putLong("a_sock_create_t", this.event.audioSocketCreateTime, baseEventInfo);
                EventMapUtils.putLong("v_tran_open_t", this.event.videoTransportOpenTime, baseEventInfo);
                EventMapUtils.putLong("a_tran_open_t", this.event.audioTransportOpenTime, baseEventInfo);
                EventMapUtils.putLong("a_http_open_t", this.event.audioHttpOpenTime, baseEventInfo);
                EventMapUtils.putLong("v_http_open_t", this.event.videoHttpOpenTime, baseEventInfo);
                EventMapUtils.putInt(this.event.switchResolutionCount, "switch_resolution_c", baseEventInfo);
                EventMapUtils.putInt(this.event.backgroundPlay, "background_play", baseEventInfo);
                EventMapUtils.putInt(this.event.backgroundStop, "background_stop", baseEventInfo);
                EventMapUtils.putInt(this.event.hwCodecException, "hw_codec_exception", baseEventInfo);
                EventMapUtils.putInt(this.event.hwErrorReason, "hw_err_reason", baseEventInfo);
                EventMapUtils.putInt(this.event.vrError, "vr_err", baseEventInfo);
                EventMapUtils.putInt(this.event.mrCode, "mr", baseEventInfo);
                EventMapUtils.putInt(this.event.mrDvCode, "mr_dv", baseEventInfo);
                EventMapUtils.putInt(this.event.mrDaCode, "mr_da", baseEventInfo);
                EventMapUtils.putInt(this.event.expirePlayCode, "expire_play_code", baseEventInfo);
                EventMapUtils.putInt(this.event.hostAbiBits, "host_abi_b", baseEventInfo);
                EventMapUtils.putInt(this.event.sharp, "sharp", baseEventInfo);
                EventMapUtils.putInt(this.event.enableNnsr, "enable_nnsr", baseEventInfo);
                EventMapUtils.putInt(this.event.enableBash, "enable_bash", baseEventInfo);
                EventMapUtils.putInt(this.event.viewHidden, "view_hidden", baseEventInfo);
                EventMapUtils.putLong("sat", this.event.satTime, baseEventInfo);
                EventMapUtils.putLong("av_gap", this.event.avGap, baseEventInfo);
                EventMapUtils.putLong("net_speed_level", this.event.netSpeedLevel, baseEventInfo);
                EventMapUtils.putFloat("st_net_speed", this.event.stNetSpeed, baseEventInfo);
                EventMapUtils.putInt(this.event.customP2pCdnType, "custom_p2p_cdn_type", baseEventInfo);
                EventMapUtils.putInt(this.event.reuseEngine ? 1 : 0, "is_reuse_engine", baseEventInfo);
                EventMapUtils.putInt(this.event.radioMode, "radio_mode", baseEventInfo);
                EventMapUtils.putInt(this.event.videoDisabled ? 1 : 0, "v_disabled", baseEventInfo);
                EventMapUtils.putInt(this.event.audioDisabled ? 1 : 0, "a_disabled", baseEventInfo);
                EventMapUtils.putInt(this.event.apiVersionFinal, "apiver_final", baseEventInfo);
                EventMapUtils.putInt(this.playInfo.drmType, "drm_type", baseEventInfo);
                EventMapUtils.putString("drm_token_url", this.playInfo.drmTokenUrl, baseEventInfo);
                EventMapUtils.putInt(this.event.initialEnableMdl, "initial_enable_mdl", baseEventInfo);
            }
            // sub_events and mask_events are each dropped when their own flag (8388608 and
            // 4194304) is set.
            if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 8388608L)) {
                EventMapUtils.putString("sub_events", VideoEvent.mapToJson(this.event.subEvents), baseEventInfo);
            }
            if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 4194304L)) {
                EventMapUtils.putString("mask_events", VideoEvent.mapToJson(this.event.maskEvents), baseEventInfo);
            }
            // Engine pool details are left out when flag 16777216 is set.
            if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 16777216L)) {
                EventMapUtils.putString("enginepool_is_from_enginepool", this.event.fromEnginePool, baseEventInfo);
                EventMapUtils.putInt(this.event.enginePoolCoreSizeUpperLimit, "enginepool_corepoolsize_upper_limit", baseEventInfo);
                EventMapUtils.putInt(this.event.enginePoolCoreSizeBeforeGet, "enginepool_corepoolsize_before_getengine", baseEventInfo);
                EventMapUtils.putInt(this.event.enginePoolEngineInUseCount, "enginepool_count_of_engine_in_use", baseEventInfo);
            }
            EventMapUtils.putLong("fir_outsync_t", this.event.firstOutsyncTime, baseEventInfo);
            EventMapUtils.putLong("fir_outsync_t_as", this.event.firstOutsyncTimeAs, baseEventInfo);
            EventMapUtils.putLong("clk_stable_t", this.event.clockStableTime, baseEventInfo);
            EventMapUtils.putLong("fir_df_t", this.event.firstDropFrameTime, baseEventInfo);
            EventMapUtils.putLong("fir_df_t_as", this.event.firstDropFrameTimeAs, baseEventInfo);
            EventMapUtils.putInt(this.event.dropFrameCount, "d_df_c", baseEventInfo);
            EventMapUtils.putInt(this.event.dcUnstable, "dc_unstable", baseEventInfo);
            EventMapUtils.putInt(this.event.pdHitState, "pd_hit_st", baseEventInfo);
            EventMapUtils.putLong("pd_wait_t", this.event.pdWaitTime, baseEventInfo);
            // Setting flag 2097152 drops the super-resolution, screen, VR and effect group.
            if (!EventTracker2.hasFlag(SettingsHolder.settings.cacheTtl, 2097152L)) {
                EventMapUtils.putString("sr_strategy_info", VideoEvent.mapToJson(this.event.srStrategyInfo), baseEventInfo);
                EventMapUtils.putString("sr_preload_info", VideoEvent.mapToJson(this.event.srPreloadInfo), baseEventInfo);
                EventMapUtils.putInt(this.event.screenWidth, "screen_w", baseEventInfo);
                EventMapUtils.putInt(this.event.screenHeight, "screen_h", baseEventInfo);
                EventMapUtils.putInt(this.event.pixelDensity, "p_density", baseEventInfo);
                EventMapUtils.putFloat("xdpi", this.event.xdpi, baseEventInfo);
                EventMapUtils.putFloat("ydpi", this.event.ydpi, baseEventInfo);
                EventMapUtils.putFloat("sr_w", this.event.srWidth, baseEventInfo);
                EventMapUtils.putFloat("sr_h", this.event.srHeight, baseEventInfo);
                EventMapUtils.putInt(this.event.srAlgorithm, "sr_algorithm", baseEventInfo);
                EventMapUtils.putFloat("sr_process_rate", this.event.srProcessRate, baseEventInfo);
                EventMapUtils.putFloat("sr_process_act", this.event.srProcessAct, baseEventInfo);
                EventMapUtils.putInt(this.event.enableBmf, "enble_bmf", baseEventInfo);
                EventMapUtils.putObject("eye_filter", this.event.eyeFilter, baseEventInfo);
                EventMapUtils.putObject("view_size_list", this.event.viewSizeList, baseEventInfo);
                EventMapUtils.putObject("vr_distance_list", this.event.vrDistanceList, baseEventInfo);
                EventMapUtils.putFloat("vr_frame_rate", this.event.vrFrameRate, baseEventInfo);
                EventMapUtils.putInt(this.event.vrScreenRefreshRate, "vr_screen_refresh_rate", baseEventInfo);
                EventMapUtils.putLong("vr_head_movement_delay", this.event.vrHeadMovementDelay, baseEventInfo);
                EventMapUtils.putString("tr_v", this.event.trVersion, baseEventInfo);
                EventMapUtils.putFloat("tr_fps", this.event.trFps, baseEventInfo);
                // Effect strings are cut to their first 1024, 256 and 1024 characters
                // respectively.
                String objStr = this.event.effectList.toString();
                EventMapUtils.putString("eff_list", objStr.length() > 1024 ? objStr.substring(0, 1024) : objStr, baseEventInfo);
                objStr = this.event.effectAverageTime;
                EventMapUtils.putString("eff_avrtime", objStr.length() > 256 ? objStr.substring(0, 256) : objStr, baseEventInfo);
                EventMapUtils.putFloat("eff_chain_avrtime", this.event.effectChainAverageTime, baseEventInfo);
                objStr = this.event.effectErrorCode;
                EventMapUtils.putString("eff_errc", objStr.length() > 1024 ? objStr.substring(0, 1024) : objStr, baseEventInfo);
            }
            EventMapUtils.putInt(this.event.ottPluginVersion, "ott_plugin_v", baseEventInfo);
            EventMapUtils.putString("company_id", this.event.companyId, baseEventInfo);
            // Crosstalk data is sent only when at least two crosstalk events were counted.
            if (this.event.crosstalkCount >= 2) {
                EventMapUtils.putInt(this.event.crosstalkCount, "crosstalk_count", baseEventInfo);
                EventMapUtils.putObject("crosstalk_info_list", this.event.crosstalkInfoList, baseEventInfo);
            }
            String sensitiveMode = null;
            // Sensitive modes 1, 2 and 3 map to user_disagree, teen_mode and guest_mode. Any other
            // value leaves the label null.
            switch (this.event.sensitiveMode) {
                case 1:
                    sensitiveMode = "user_disagree";
                    break;
                case 2:
                    sensitiveMode = "teen_mode";
                    break;
                case 3:
                    sensitiveMode = "guest_mode";
                    break;
            }
            EventMapUtils.putString("sensitive_mode", sensitiveMode, baseEventInfo);
            EventMapUtils.putFloat("target_bitrate", (float) this.event.targetBitrate, baseEventInfo);
            EventMapUtils.putLong("mask_download_size", this.event.maskDownloadSize, baseEventInfo);
            EventMapUtils.putLong("subtitle_download_size", this.event.subtitleDownloadSize, baseEventInfo);
            EventMapUtils.putInt(this.event.castIsLive, "cast_info_is_cast_live", baseEventInfo);
            EventMapUtils.putInt(this.event.castSourceAppId, "cast_info_source_app_id", baseEventInfo);
            EventMapUtils.putInt(this.event.castSceneId, "cast_info_scene_id", baseEventInfo);
            EventMapUtils.putString("cast_info_protocal", this.event.castProtocol, baseEventInfo);
            EventMapUtils.putInt(this.playInfo.hasPreloadTraceId ? 1 : 0, "has_get_preload_traceid", baseEventInfo);
            EventMapUtils.putString("custom_play_session_id", this.event.customPlaySessionId, baseEventInfo);
            EventMapUtils.putString("mdl_group_id", this.event.mdlGroupId, baseEventInfo);
            EventMapUtils.putObject("minmax_play_speed", this.event.minMaxPlaySpeed, baseEventInfo);
            // Metrics from ConfigHolder.instance are added only when its count is positive and
            // getMetrics returns a non-empty map.
            MetricsCollector metricsCollector = ConfigHolder.instance;
            if (metricsCollector.count > 0) {
                Map<String, Object> metrics = metricsCollector.getMetrics();
                if (metrics.size() > 0) {
                    EventMapUtils.putString("metrics_info_new", VideoEvent.mapToJson(metrics), baseEventInfo);
                }
            }
            // The four AV sync counters are bundled into one string, which is stored unless
            // mapToJson returns null.
            Map<String, Object> av_sync_data = new HashMap<>();
            av_sync_data.put("bf_dc", this.event.beforeDropCount);
            av_sync_data.put("bf_sync", this.event.beforeSync);
            av_sync_data.put("af_dc", this.event.afterDropCount);
            av_sync_data.put("af_sync", this.event.afterSync);
            String av_sync_str = VideoEvent.mapToJson(av_sync_data);
            if (av_sync_str != null) {
                EventMapUtils.putString("av_sync_info_new", av_sync_str, baseEventInfo);
            }
            // The portrait labels are copied into a new map before use, and the key is sent only
            // when the copy is non-empty.
            Map<String, Object> label_data = new HashMap<String, Object>(PortraitLabelHolder.instance.labels);
            if (label_data.size() > 0) {
                EventMapUtils.putString("portrait_labels", VideoEvent.mapToJson(label_data), baseEventInfo);
            }
            // vs_impression_id is always sent as an empty string.
            EventMapUtils.putString("vs_impression_id", "", baseEventInfo);
            // vm_fbapi is sent only for the feed source type.
            if (!(TextUtils.isEmpty(this.playInfo.sourceType) || !this.playInfo.sourceType.equals("feed"))) {
                EventMapUtils.putInt(this.event.vmFallbackApi ? 1 : 0, "vm_fbapi", baseEventInfo);
            }
            EventMapUtils.putInt(this.event.mdlInvalidCode, "mdl_invalid_code", baseEventInfo);
            EventMapUtils.putInt(this.event.mdlInitState, "mdl_init_state", baseEventInfo);
            EventMapUtils.putString("mdl_init_err", this.event.mdlInitError, baseEventInfo);
            EventMapUtils.putString("tt_vqm", VideoEvent.mapToJson(this.event.vqmInfo), baseEventInfo);
            // Strategy info for this play's strategyKey is merged into the top level, so its keys
            // override any same-named fields written above.
            Map<String, Object> sJsonStr = StrategyEngine.instance.getStrategyInfo(this.playInfo.strategyKey);
            if (!(sJsonStr == null || sJsonStr.size() <= 0)) {
                baseEventInfo.putAll(sJsonStr);
            }
            // The cached strategy entry is removed after being read, so a later report for the
            // same key does not receive it again.
            String strategyKey = this.playInfo.strategyKey;
            if (!TextUtils.isEmpty(strategyKey)) {
                StrategyEngine.instance.strategyCache.entries.remove(strategyKey);
            }
            // Scene-level strategy info is merged the same way and can override both the fields
            // and the strategy info above.
            Map<String, ?> strategy_map = StrategyCache.getInfo(0, this.playInfo.strategySceneKey);
            if (!(strategy_map == null || strategy_map.size() <= 0)) {
                baseEventInfo.putAll(strategy_map);
            }
            // If the strategy maps already supplied label_usage as a JSONObject or Map, its
            // entries are laid over a copy of the event's label usage, so existing values win on a
            // shared key. Any other type is logged and ignored, and only the event's usage is
            // stored.
            if (this.event.labelUsage != null) {
                Map<String, Object> label_usage = new HashMap<String, Object>(this.event.labelUsage.usage);
                if (baseEventInfo.containsKey("label_usage")) {
                    try {
                        Object srcObj = baseEventInfo.get("label_usage");
                        Map<String, Object> srcMap;
                        // JSONObject entries are copied key by key into a plain map, skipping any
                        // whose opt value is null.
                        if (srcObj instanceof JSONObject) {
                            JSONObject srcJson = (JSONObject) srcObj;
                            Map<String, Object> tempMap = new HashMap<>();
                            srcMap = tempMap;
                            Iterator<String> keys = srcJson.keys();
                            while (keys.hasNext()) {
                                String key2 = keys.next();
                                Object value = srcJson.opt(key2);
                                if (value != null) {
                                    tempMap.put(key2, value);
                                }
                            }
                            label_usage.putAll(srcMap);
                        } else if (!(srcObj instanceof Map)) {
                            TTVideoEngineLog.e("LabelUsage", "invalid parameter type");
                        } else {
                            srcMap = (Map<String, Object>) srcObj;
                            if (srcMap != null) {
                                label_usage.putAll(srcMap);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while merging is printed, and the event's own usage copy is
                        // still stored below.
                        e.printStackTrace();
                    }
                }
                // label_usage is stored as a Map, not as a string like the other map-valued
                // fields.
                baseEventInfo.put("label_usage", label_usage);
            }
            Objects.toString(this.event.avOutsyncList);
            Objects.toString(this.event.features);
            Objects.toString(this.event.featuresCore);
            Objects.toString(this.event.noAudioList);
            Objects.toString(this.event.noVideoList);
            // When integer option 148 of the loader options is 1, selected size, time and codec
            // values are replaced with encoded forms from EventMapUtils, and encrypt_version 1 is
            // added.
            if (this.playInfo.options != null && ((LoaderBridge) this.playInfo.options).getIntOption(148) == 1) {
                Map<String, Object> encryptInfo = new HashMap<>();
                EventMapUtils.putInt(1, "encrypt_version", encryptInfo);
                if (this.playInfo != null) {
                    EventMapUtils.putLong("reply_size", EventMapUtils.encodeLong(this.playInfo.videoMdlInfo.replySize), encryptInfo);
                    EventMapUtils.putLong("vs", EventMapUtils.encodeLong(this.playInfo.videoSize), encryptInfo);
                    EventMapUtils.putLong("mdl_speed", EventMapUtils.encodeLong(this.playInfo.videoMdlInfo.mdlSpeed), encryptInfo);
                    EventMapUtils.putString("codec", EventMapUtils.encodeString(this.playInfo.codec), encryptInfo);
                }
                EventMapUtils.putLong("vps", EventMapUtils.encodeLong(this.event.videoPlaySize), encryptInfo);
                EventMapUtils.putLong("vds", EventMapUtils.encodeLong(this.event.videoDownloadSize), encryptInfo);
                EventMapUtils.putLong("accumulate_vds", EventMapUtils.encodeLong(this.event.accumulatedVideoDownloadSize), encryptInfo);
                EventMapUtils.putLong("watch_dur", EventMapUtils.encodeLong(this.event.watchDuration), encryptInfo);
                EventMapUtils.putLong("vpls", EventMapUtils.encodeLong(this.event.vpls), encryptInfo);
                EventMapUtils.putLong("bc", EventMapUtils.encodeLong(this.event.bufferCount), encryptInfo);
                EventMapUtils.putLong("vt", EventMapUtils.encodeLong(this.event.videoTime), encryptInfo);
                EventMapUtils.putLong("height", EventMapUtils.encodeLong(this.event.height), encryptInfo);
                EventMapUtils.putLong("width", EventMapUtils.encodeLong(this.event.width), encryptInfo);
                EventMapUtils.putLong("mask_download_size", EventMapUtils.encodeLong(this.event.maskDownloadSize), encryptInfo);
                EventMapUtils.putLong("subtitle_download_size", EventMapUtils.encodeLong(this.event.subtitleDownloadSize), encryptInfo);
                float netSpeed = this.event.stNetSpeed;
                // The short-term net speed is sent negated unless it equals Float.MIN_VALUE.
                EventMapUtils.putFloat("st_net_speed", netSpeed != Float.MIN_VALUE && netSpeed != Float.NaN ? -netSpeed : netSpeed, encryptInfo);
                EventMapUtils.putString("initial_resolution", EventMapUtils.encodeString(this.event.initialResolution), encryptInfo);
                // This putAll runs after the plain values were written, so the encoded values
                // replace them under the same keys.
                baseEventInfo.putAll(encryptInfo);
            }
            // When TTVideoEngine.LFFLLL is 0, the quality, bitrate and RTT lists and playparam are
            // added. net_speed_level is also written again unconditionally, so a -1 the compact
            // form skipped is sent here.
            if (TTVideoEngine.LFFLLL == 0) {
                EventMapUtils.putString("quality_list", VideoEvent.mapToJson(this.event.qualityList), baseEventInfo);
                EventMapUtils.putString("bitrate_list", VideoEvent.mapToJson(this.event.bitrateList), baseEventInfo);
                EventMapUtils.putObject("catowerrtt_list", this.event.caTowerRttList, baseEventInfo);
                EventMapUtils.putLong("net_speed_level", this.event.netSpeedLevel, baseEventInfo);
                EventMapUtils.putString("playparam", VideoEvent.mapToJson(this.event.playParam), baseEventInfo);
            }
            // The finished map becomes the JSON object handed to the report task; nothing is added
            // after this.
            baseEventObj = new JSONObject(baseEventInfo);
        }
        // postImmediately is only used on the non-merged path and counts as false without
        // PlayInfo.
        boolean postNow = this.playInfo != null && this.playInfo.postImmediately;
        EventSaver saver = this.eventSaver;
        String sessionId2 = this.event.playerSessionId;
        // The pending-session check and removal happen under the saver's lock, so they act as one
        // step for any code that locks the same saver. Removing the saved event itself is handed
        // to TaskExecutor2 through SavedEventRemover.
        synchronized (saver) {
            if (saver.pendingSessions.contains(sessionId2)) {
                saver.pendingSessions.remove(sessionId2);
                TaskExecutor2.execute(new SavedEventRemover(saver, sessionId2));
            }
        }
        // Events saved to disk earlier are uploaded once per process
        if (!EventSaver.savedEventsUploaded) {
            // The static flag is set before the directory is scanned. Even if the scan finds
            // nothing or a file fails, later runs in this process do not try again.
            EventSaver.savedEventsUploaded = true;
            if (!this.eventSaver.directory.exists()) {
                TTVideoEngineLog.w("EventSaver", "dir does not exist");
            } else {
                // listFiles returns null when the directory cannot be listed, and that case is
                // logged like an empty directory. Subdirectories and null entries are skipped.
                File[] files = this.eventSaver.directory.listFiles();
                if (files == null) {
                    TTVideoEngineLog.i("EventSaver", "no file in directory");
                } else {
                    for (File file : files) {
                        if (file != null && !file.isDirectory()) {
                            StringBuilder builder = new StringBuilder();
                            try {
                                FileReader fileReader = new FileReader(file);
                                // Lines are joined without separators, which keeps valid JSON
                                // valid because raw line breaks can only appear between tokens. If
                                // reading fails partway, the text read so far is still parsed.
                                try (BufferedReader reader = new BufferedReader(fileReader)) {
                                    while (true) {
                                        String line = reader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        builder.append(line);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            String content = builder.toString();
                            try {
                                // Each file's text is parsed as one JSON object and handed to
                                // EventUploader.instance. A parse failure is printed and that
                                // file's upload is skipped.
                                EventUploader.instance.upload(new JSONObject(content));
                                TTVideoEngineLog.i("EventSaver", "saved event uploaded: " + file.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Each regular file is deleted after its attempt, whether or not it
                            // parsed, so a file is never uploaded twice.
                            file.delete();
                        }
                    }
                }
            }
        }
        // With merging on, the payload goes to PlayReportTask, together with the custom play
        // session id, the trouble source id and reportFinal read at the start. Otherwise
        // PlayerStatsLogTask gets it with postImmediately. Both tasks run through mainHandler.
        // baseEventObj is null when there was no playInfo.
        if (merged) {
            this.mainHandler.post(new PlayReportTask(sessionId, baseEventObj, troubleSourceId, reportFinal));
        } else {
            this.mainHandler.post(new PlayerStatsLogTask(baseEventObj, postNow));
        }
    }

    /**
     * Stores the collaborators without checking them. modelParams and playInfo may be null to skip
     * the score and the report map respectively.
     */
    public EventLogTask(Context context, VideoEvent event, LoggerConfig config, PlayInfo playInfo, ScoreModelParams modelParams, EventSaver eventSaver) {
        this.event = event;
        this.context = context;
        this.config = config;
        this.playInfo = playInfo;
        // A new handler bound to the main Looper is created for each task, and run() posts its
        // report task through it.
        this.mainHandler = new AsyncTraceHandler(Looper.getMainLooper());
        this.modelParams = modelParams;
        this.eventSaver = eventSaver;
    }
}
