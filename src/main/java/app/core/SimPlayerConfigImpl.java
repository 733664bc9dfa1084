/*
 * Implements the sim player configuration hooks. It checks that all of a video's urls are https
 * with resolvable hosts, picks a bytevc1 or H.264 address by engine type, builds session and
 * player configs, and logs events. LCC is the central path: for TT-family engines it fills integer
 * and float option tables and picks decode settings from a cached device-list check or an A/B
 * config. It also sets buffer and playback fields and publishes the hardware-decode state to
 * HardwareDecodeState and PlayerEnvironment. HwDecodeConfig.bothHwDecDevice is a static cache
 * shared across calls, and most other hooks return a fixed false, 0 or null.
 */
package app.core;

import X.HwDecHolder;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.minilite.common.MobClick;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideo;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;
import com.talnenia.musically.go.player.BothHWDecDeviceList;
import com.talnenia.musically.go.player.PlayerTypeAbConfig;

import java.net.URI;

import org.json.JSONObject;

public final class SimPlayerConfigImpl implements ISimPlayerConfig {
    /**
     * The same DefaultConfig object is returned by every LIIIJJLL call.
     */
    public final DefaultConfig config = new DefaultConfig();

    @Override
    public final PlayerConfigFlags LIIIJJLL() {
        return this.config;
    }

    @Override
    public final boolean L(SimVideoUrlModel video) {
        // Asks the PreloaderImpl singleton whether this model is already cached.
        return PreloaderImpl.getInstance().isCached(video);
    }

    @Override
    public final boolean LCI(SimVideoUrlModel simVideoUrlModel) {
        // A null model, a null url list or an empty url list counts as not playable and gives
        // false before any network lookup.
        if (simVideoUrlModel == null || simVideoUrlModel.urlList == null || simVideoUrlModel.urlList.size() <= 0) {
            return false;
        }
        // Stops at the first url that is empty, is not https, has no resolvable host or throws;
        // true needs every url to pass. For example, with an https url followed by an http one,
        // the first is resolved and the second returns false without a lookup.
        for (String url : simVideoUrlModel.urlList) {
            if (TextUtils.isEmpty(url) || !url.startsWith("https://")) {
                return false;
            }
            Application application = AppContextManager.application;
            try {
                // Every https url needs a host the network client can resolve.
                if (NetworkClient.getInstance(application).resolve(URI.create(url).getHost()) == null) {
                    return false;
                }
            } catch (Exception e) {
                // Any exception from parsing the url or resolving its host counts as a failed url
                // instead of reaching the caller.
                return false;
            }
        }
        return true;
    }

    @Override
    public final String LFLL(Context context) {
        // A null context gives null instead of throwing; otherwise this returns the app's cache
        // directory path.
        if (context == null) {
            return null;
        }
        return context.getCacheDir().toString();
    }

    @Override
    public final int LBL() {
        // Reads the value through PlayerSdk's settings manager on each call; nothing is cached
        // here.
        return PlayerSdk.getInstance().getSettingsManager().getSettings().getValue();
    }

    @Override
    public final PlaySessionConfig LIIII(boolean singleThread) {
        PlaySessionConfig sessionConfig = new PlaySessionConfig();
        sessionConfig.singleThreadMode = singleThread;
        sessionConfig.maxPoolSize = 3;
        sessionConfig.corePoolSize = 2;
        // Session pooling is on at API 24 (N) and above, and below that only when hardware decode
        // is enabled.
        sessionConfig.enableSessionPool = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || HwDecodeConfig.isHwDecodeEnabled();
        sessionConfig.sessionPoolSize = 1;
        sessionConfig.enableSameCodecSessionReuse = false;
        sessionConfig.enableSingleReuseFor264 = true;
        return sessionConfig;
    }

    @Override
    public final PlayerConfig LCC(PlayerEngineType playerEngineType, boolean flag) {
        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.engineType = playerEngineType;
        playerConfig.context = AppContextManager.application;
        playerConfig.bitrateLevel = 200;
        // Only these three engine types get the option tables, buffer config and hardware-decode
        // publishing; any other type gets just engineType, context and bitrateLevel 200.
        if (playerEngineType == PlayerEngineType.TT || playerEngineType == PlayerEngineType.TT_IJK_ENGINE || playerEngineType == PlayerEngineType.TT_HARDWARE) {
            // Integer options go into intSettings and float options into floatSettings. Both
            // are attached to the config only at the end of this branch.
            SparseIntArray intSettings = new SparseIntArray();
            SparseArray floatSettings = new SparseArray();
            intSettings.put(72, 1);
            intSettings.put(73, 0);
            intSettings.put(0, 0);
            intSettings.put(1, 0);
            intSettings.put(28, 1);
            floatSettings.put(29, Float.valueOf(0.25f));
            floatSettings.put(30, Float.valueOf(-18.0f));
            floatSettings.put(31, Float.valueOf(8.0f));
            floatSettings.put(32, Float.valueOf(0.007f));
            intSettings.put(81, 1);
            // Cache whether this device model is on the hardware-decode list.
            if (HwDecodeConfig.bothHwDecDevice == null) {
                BothHWDecDeviceList list = HwDecHolder.deviceList;
                HwDecodeConfig.bothHwDecDevice = list != null ? list.containsDevice(Build.MODEL.toLowerCase()) : false;
            }
            boolean bothHwDecDevice = HwDecodeConfig.bothHwDecDevice;
            HwDecodeConfig.isHwDecodeEnabled();
            // On listed devices keys 17 and 16 are both forced to 1; on other devices they take
            // the bytevc1 and H.264 decode types from a fresh PlayerTypeAbConfig.
            if (bothHwDecDevice) {
                intSettings.put(17, 1);
                intSettings.put(16, 1);
            } else {
                PlayerTypeAbConfig abConfig = new PlayerTypeAbConfig();
                HwDecodeConfig.isHwDecodeEnabled();
                intSettings.put(17, abConfig.bytevc1DecodeType);
                intSettings.put(16, abConfig.h264DecodeType);
            }
            intSettings.put(2, 1);
            intSettings.put(41, 1);
            intSettings.put(3, 1000);
            intSettings.put(4, 5000);
            intSettings.put(5, 1);
            intSettings.put(15, 1);
            // Key 6 is added only when hardware decode is enabled; otherwise it is left out of the
            // table rather than set to 0.
            if (HwDecodeConfig.isHwDecodeEnabled()) {
                intSettings.put(6, 1);
            }
            // If anything in this block throws, the rest of the block is skipped, but the tables
            // built so far are still attached below.
            try {
                playerConfig.enableDebug = true;
                PlayerBufferConfig bufferConfig = new PlayerBufferConfig();
                bufferConfig.startBufferMs = 800;
                bufferConfig.bufferTimeoutMs = 1500;
                bufferConfig.speedFactor = 9.0f;
                bufferConfig.minBufferMs = 200;
                bufferConfig.maxBufferMs = 500;
                playerConfig.bufferConfig = bufferConfig;
                playerConfig.enableSeek = false;
                intSettings.put(33, 15);
                boolean isAtLeastN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
                // 1 at API 24 and above, 0 below.
                intSettings.put(34, isAtLeastN ? 1 : 0);
                intSettings.put(51, 1);
                intSettings.put(52, 0);
                intSettings.put(91, 1);
                intSettings.put(89, 1);
                intSettings.put(90, 1);
                intSettings.put(40, 0);
                intSettings.put(74, 0);
                intSettings.put(75, 0);
                intSettings.put(77, 0);
                intSettings.put(78, 0);
                intSettings.put(79, 1);
                playerConfig.surfaceMode = 1;
                playerConfig.enablePreload = true;
                playerConfig.enableAbr = true;
                playerConfig.logLevel = 1;
                playerConfig.decodeThreads = 0;
                playerConfig.maxCacheSize = 0;
                playerConfig.prepareTimeout = 0;
                playerConfig.cacheDuration = 0;
                playerConfig.bufferBytes = 512000;
                playerConfig.enableHardware = true;
                intSettings.put(48, 0);
                intSettings.put(49, 0);
                intSettings.put(50, 300);
            } catch (Throwable e) {
            }
            // These steps run after the try block, so the config gets both tables and these zero
            // counts even if the block stopped early.
            playerConfig.bufferCount = 0;
            playerConfig.preloadSize = 0;
            playerConfig.sparseIntSettings = intSettings;
            playerConfig.sparseSettings = floatSettings;
            // Building the config also publishes the hardware-decode state to two global holders:
            // a boolean in HardwareDecodeState and 1 or 0 in PlayerEnvironment.
            HardwareDecodeState.hwDecodeEnabled = HwDecodeConfig.isHwDecodeEnabled();
            PlayerEnvironment.getInstance().setHwDecodeFlag(HwDecodeConfig.isHwDecodeEnabled() ? 1 : 0);
        }
        return playerConfig;
    }

    @Override
    public final void LF(Context context, JSONObject json) {
        // Records the JSON through AppLog under a fixed log type.
        AppLog.recordMiscLog(context, "video_playq", json);
    }

    @Override
    public final boolean LFFL(SimVideoUrlModel simVideoUrlModel, int i) {
        return false;
    }

    @Override
    public final boolean LFI() {
        return true;
    }

    @Override
    public final VideoUrlInfo LD(SimVideoUrlModel simVideoUrlModel, String key) {
        return null;
    }

    @Override
    public final MetaDataProvider LB() {
        return null;
    }

    /**
     * The bytevc1 address is used only when it has a valid url and the engine is a hardware codec; otherwise
     * the H.264 address is returned. A null video gives null.
     */
    @Override
    public final SimVideoUrlModel LIIILL(SimVideo simVideo, PlayerEngineType playerEngineType) {
        if (simVideo != null) {
            if (!VideoCacheUtils.hasValidUrl(simVideo.getPlayAddrBytevc1()) || !VideoCacheUtils.isHardwareCodec(playerEngineType)) {
                return simVideo.getPlayAddrH264();
            }
            return simVideo.getPlayAddrBytevc1();
        }
        return null;
    }

    @Override
    public final boolean LC() {
        return false;
    }

    @Override
    public final boolean LIIIL(String key) {
        return false;
    }

    @Override
    public final boolean LIIIII() {
        return false;
    }

    /**
     * Empty, unlike LIIIIZ, which takes the same parameters and logs the event.
     */
    @Override
    public final void LCCII(long value, String tag, String eventName, boolean flag, boolean otherFlag) {
    }

    @Override
    public final int getPlayerType() {
        return 0;
    }

    @Override
    public final boolean LII(String key) {
        return false;
    }

    @Override
    public final int LIII() {
        return 0;
    }

    @Override
    public final void LICI() {
    }

    @Override
    public final void LIIIIZ(long value, String tag, String eventName, boolean flag, boolean otherFlag) {
        // Fills a pooled MobClick with the event name, a fixed label and the value, then logs it
        // through MobClickLogger. The extra value is parsed from ext_value_str when that holds
        // text; otherwise it is ext_value_long, which was just set to the value passed in.
        MobClick click = MobClick.obtain();
        click.eventName = eventName;
        click.labelName = "perf_monitor";
        click.ext_value_long = value;
        if (!TextUtils.isEmpty(click.ext_value_str)) {
            String category = click.category;
            String clickEventName = click.eventName;
            String labelName = click.labelName;
            String clickValue = click.getValue();
            long extValue = Long.parseLong(click.ext_value_str);
            JSONObject extJson = click.ext_json;
            try {
                // Long.parseLong throws NumberFormatException on null or non-numeric text from
                // getValue; the catch prints the trace and drops the event instead of failing the
                // caller.
                MobClickLogger.onEvent(AppContextManager.application, category, clickEventName, labelName, Long.parseLong(clickValue), extValue, extJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String category = click.category;
            String clickEventName = click.eventName;
            String labelName = click.labelName;
            String clickValue = click.getValue();
            long extValue = click.ext_value_long;
            JSONObject extJson = click.ext_json;
            try {
                MobClickLogger.onEvent(AppContextManager.application, category, clickEventName, labelName, Long.parseLong(clickValue), extValue, extJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on both branches, because logging errors are caught above.
        click.recycle();
    }

    @Override
    public final boolean LFF() {
        return false;
    }

    @Override
    public final void LFFFF() {
    }

    @Override
    public final void LFFLLL(int i, long value, String tag, String eventName, boolean flag) {
    }

    @Override
    public final void LI(int i, long value, String tag, String eventName, boolean flag) {
    }

    @Override
    public final boolean LIIIIZZ() {
        return false;
    }
}
