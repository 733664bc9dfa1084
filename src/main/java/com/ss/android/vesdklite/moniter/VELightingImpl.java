/*
 * Turns lighting readings into dark or not-dark states and passes each change to
 * reportLightConditionChangeIfAny with a source code per input: 2 for screen brightness, 4 for
 * camera frame, 8 for camera exposure, 16 for camera ISO. Thresholds are read once from the
 * velite_lighting_settings JSON when getInstance first builds the singleton. enableLightingEvents
 * switches on each source whose threshold is configured, or turns sources off and clears their
 * state. Readings arrive through processScreenBrightnessChange and through static inject methods
 * that do nothing until the singleton exists. Each source keeps its last state and its next
 * allowed report time.
 */
package com.ss.android.vesdklite.moniter;

import app.layout.ConfigItem;
import app.layout.LightingEventListener;
import app.layout.ResourceHelper;
import app.layout.ScreenBrightnessCallback;
import app.layout.ScreenBrightnessManager;
import app.layout.ScreenBrightnessManagerImpl;
import app.layout.VELighting;

import X.VeliteConfig;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.provider.Settings;
import android.text.TextUtils;

import com.ss.android.vesdklite.log.LELogcat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VELightingImpl implements VELighting {
    /**
     * Set only by getInstance; the static helpers read it and ignore input while it is null.
     */
    public static VELightingImpl sInstance;
    public boolean mCameraExposureEventsActive;
    public boolean mCameraIsoEventsActive;
    public boolean mFrameBrightnessEventsActive;
    public Sensor mLightSensor;
    public LightingEventListener mLightingListener;
    public boolean mScreenBrightnessEventsActive;
    public ScreenBrightnessManager mScreenBrightnessManager;
    /**
     * A threshold of -1 means the key was absent, which keeps that source from being enabled.
     */
    public double mMinLightSensorBrightness = -1.0;
    public double mMinScreenBrightness = -1.0;
    public double mMaxCameraIso = -1.0;
    public double mMaxCameraExposure = -1.0;
    public double mMinFrameBrightness = -1.0;
    /**
     * -1 means no state yet, so the first reading of 0 or 1 always counts as a change.
     */
    public int mLastIsDarkLightForLightSensor = -1;
    public int mLastIsDarkLightForScreenBrightness = -1;
    public int mLastIsDarkLightForCameraFrame = -1;
    public int mLastIsDarkLightForCameraExposure = -1;
    public int mLastIsDarkLightForCameraISO = -1;
    /**
     * -1 lets the first change through at once; after a report it is set one second ahead.
     */
    public long mNextReportTimeMsForLightSensor = -1L;
    public long mNextReportTimeMsForScreenBrightness = -1L;
    public long mNextReportTimeMsForCameraFrame = -1L;
    public long mNextReportTimeMsForCameraExposure = -1L;
    public long mNextReportTimeMsForCameraISO = -1L;

    public VELightingImpl() {
        LELogcat.Log(2, "VELightingImpl", "VELighting init.");
        getAndParseLightingSettings();
    }

    private ScreenBrightnessManager createScreenBrightnessManager() {
        return new ScreenBrightnessManagerImpl(this);
    }

    /**
     * A missing config item or value falls back to "{}", leaving every threshold at -1. optDouble
     * also returns -1 for a key that is absent or not a number, and a parse error leaves the
     * thresholds as they were.
     */
    private void getAndParseLightingSettings() {
        ConfigItem configItem = (ConfigItem) ((HashMap) VeliteConfig.getInstance().configs).get("velite_lighting_settings");
        Object value;
        String settingsJson;
        if (configItem != null && (value = configItem.value) != null) {
            settingsJson = (String) value;
        } else {
            settingsJson = "{}";
        }
        if (!TextUtils.isEmpty(settingsJson)) {
            try {
                LELogcat.Log(2, "VELightingImpl", "lightCondJsonString = " + settingsJson);
                JSONObject jsonObject = new JSONObject(settingsJson);
                mMinLightSensorBrightness = jsonObject.optDouble("min_light_sensor", -1.0);
                mMaxCameraIso = jsonObject.optDouble("max_camera_iso", -1.0);
                mMaxCameraExposure = jsonObject.optDouble("max_camera_exposure", -1.0);
                mMinScreenBrightness = jsonObject.optDouble("min_screen_bv", -1.0);
                mMinFrameBrightness = jsonObject.optDouble("min_frame_bv", -1.0);
                LELogcat.Log(2, "VELightingImpl", "min light sensor: " + mMinLightSensorBrightness + " min screen bv: " + mMinScreenBrightness + " min frame bv: " + mMinFrameBrightness);
            } catch (JSONException e) {
                e.printStackTrace();
                LELogcat.Log(4, "VELightingImpl", "json str parse error : " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Settings are parsed only in the constructor, so later config changes are not picked up by an
     * instance that already exists.
     */
    public static synchronized VELighting getInstance() {
        if (sInstance == null) {
            sInstance = new VELightingImpl();
        }
        return sInstance;
    }

    /**
     * Returns false while no instance exists.
     */
    public static boolean getIsCameraExposureOrIsoEventsActivePassiveStatic() {
        VELightingImpl instance = sInstance;
        if (instance != null) {
            return instance.mCameraExposureEventsActive || instance.mCameraIsoEventsActive;
        }
        return false;
    }

    private int getScreenBrightness(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Any failure, including a missing setting, gives 0.
        try {
            return Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void injectCameraExposureAndISO(Long exposure, Integer iso) {
        // Needs the source enabled and a threshold above zero; a threshold of exactly 0 sets the
        // active flag in enableLightingEvents but is never evaluated here.
        if (mCameraExposureEventsActive && mMaxCameraExposure > 0.0 && exposure != null) {
            // Dark when exposure reaches the limit: with a limit of 30000000, an exposure of
            // 40000000 gives 1.
            int isDark = mMaxCameraExposure <= exposure.longValue() ? 1 : 0;
            long currentTimeMillis = System.currentTimeMillis();
            // A change inside the one-second window is dropped without updating the last state, so
            // a later reading reports it if it still holds. Example: a 0 reported at 5000 ms sets
            // the next time to 6000; a 1 at 5500 is ignored, and a 1 at 6100 is reported.
            if (mLastIsDarkLightForCameraExposure != isDark && currentTimeMillis >= mNextReportTimeMsForCameraExposure) {
                mLastIsDarkLightForCameraExposure = isDark;
                mNextReportTimeMsForCameraExposure = currentTimeMillis + 1000L;
                reportLightConditionChangeIfAny(isDark, 8, null);
            }
        }
        if (mCameraIsoEventsActive && mMaxCameraIso > 0.0 && iso != null) {
            // ISO follows the same rule with its own state: an ISO at or above mMaxCameraIso means
            // dark.
            int isDark = mMaxCameraIso <= iso.intValue() ? 1 : 0;
            long currentTimeMillis = System.currentTimeMillis();
            if (mLastIsDarkLightForCameraISO != isDark && currentTimeMillis >= mNextReportTimeMsForCameraISO) {
                mLastIsDarkLightForCameraISO = isDark;
                mNextReportTimeMsForCameraISO = currentTimeMillis + 1000L;
                reportLightConditionChangeIfAny(isDark, 16, null);
            }
        }
    }

    public static void injectCameraExposureAndISOStatic(Long exposure, Integer iso) {
        VELightingImpl instance = sInstance;
        if (instance != null) {
            instance.injectCameraExposureAndISO(exposure, iso);
        }
    }

    private void injectDarkLightChange(int isDarkLight, boolean isFrontFacing) {
        // isDarkLight arrives already decided by the caller; no threshold applies here, only the
        // change and time checks.
        if (mFrameBrightnessEventsActive) {
            long currentTimeMillis = System.currentTimeMillis();
            if (mLastIsDarkLightForCameraFrame != isDarkLight && currentTimeMillis >= mNextReportTimeMsForCameraFrame) {
                mLastIsDarkLightForCameraFrame = isDarkLight;
                mNextReportTimeMsForCameraFrame = currentTimeMillis + 1000L;
                reportLightConditionChangeIfAny(isDarkLight, 4, isFrontFacing);
            }
        }
    }

    public static void injectDarkLightChangeStatic(int isDarkLight, boolean isFrontFacing) {
        VELightingImpl instance = sInstance;
        if (instance != null) {
            instance.injectDarkLightChange(isDarkLight, isFrontFacing);
        }
    }

    private boolean isAutoBrightness(Context context) {
        try {
            // A missing brightness mode setting counts as manual brightness.
            return Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode") == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void reportLightConditionChangeIfAny(int isDarkLight, int source, Boolean isFrontFacing) {
        LELogcat.Log(2, "VELightingImpl", "report lighting change. isDarkLight:" + isDarkLight + " source:" + source + " isFrontFacing:" + isFrontFacing);
        throw null;
    }

    /**
     * Clears the active flags, last states and report times, but keeps the thresholds, the
     * listener and the manager.
     */
    private void reset() {
        mScreenBrightnessEventsActive = false;
        mFrameBrightnessEventsActive = false;
        mCameraIsoEventsActive = false;
        mCameraExposureEventsActive = false;
        mLastIsDarkLightForLightSensor = -1;
        mLastIsDarkLightForScreenBrightness = -1;
        mLastIsDarkLightForCameraFrame = -1;
        mLastIsDarkLightForCameraExposure = -1;
        mLastIsDarkLightForCameraISO = -1;
        mNextReportTimeMsForLightSensor = -1L;
        mNextReportTimeMsForScreenBrightness = -1L;
        mNextReportTimeMsForCameraFrame = -1L;
        mNextReportTimeMsForCameraExposure = -1L;
        mNextReportTimeMsForCameraISO = -1L;
    }

    private native void syncLELightingNativeCache(boolean enable, double minFrameBrightness);

    public void enableLightingEvents(boolean enable, LightingEventListener listener, ScreenBrightnessManager screenBrightnessManager) {
        LELogcat.Log(2, "VELightingImpl", "enableLightingEvents enable:" + enable);
        if (enable) {
            // Reset runs before the listener check, so a null listener still clears earlier state
            // before the exception.
            reset();
            if (listener == null) {
                throw new IllegalArgumentException("");
            }
            mLightingListener = listener;
            if (screenBrightnessManager == null) {
                // The default manager is built around this instance.
                screenBrightnessManager = new ScreenBrightnessManagerImpl(this);
            }
            mScreenBrightnessManager = screenBrightnessManager;
            // A supplied manager is cast to ScreenBrightnessManagerImpl here, so it must be that
            // type whenever a screen threshold is set. The observer watches only the
            // screen_brightness setting URI, not its descendants.
            if (mMinScreenBrightness >= 0.0) {
                ScreenBrightnessCallback callback = new ScreenBrightnessCallback(this);
                ScreenBrightnessManagerImpl managerImpl = (ScreenBrightnessManagerImpl) screenBrightnessManager;
                managerImpl.callback = callback;
                managerImpl.contentResolver.registerContentObserver(Settings.System.getUriFor("screen_brightness"), false, managerImpl.observer);
                mScreenBrightnessEventsActive = true;
            }
            if (mMinFrameBrightness >= 0.0) {
                mFrameBrightnessEventsActive = true;
                // The native cache receives the frame threshold together with the enabled flag.
                syncLELightingNativeCache(true, mMinFrameBrightness);
            }
            if (mMaxCameraIso >= 0.0) {
                mCameraIsoEventsActive = true;
            }
            if (mMaxCameraExposure >= 0.0) {
                mCameraExposureEventsActive = true;
            }
            return;
        }
        // Disabling turns each source off; the native cache and the content observer are released
        // only for sources that were active.
        if (mCameraExposureEventsActive) {
            mCameraExposureEventsActive = false;
        }
        if (mCameraIsoEventsActive) {
            mCameraIsoEventsActive = false;
        }
        if (mFrameBrightnessEventsActive) {
            mFrameBrightnessEventsActive = false;
            syncLELightingNativeCache(false, mMinFrameBrightness);
        }
        ScreenBrightnessManager currentManager = mScreenBrightnessManager;
        if (currentManager != null && mMinScreenBrightness >= 0.0 && mScreenBrightnessEventsActive) {
            ScreenBrightnessManagerImpl managerImpl = (ScreenBrightnessManagerImpl) currentManager;
            managerImpl.contentResolver.unregisterContentObserver(managerImpl.observer);
            mScreenBrightnessEventsActive = false;
        }
        // Reset only after the active sources above have been torn down.
        reset();
        // The manager is dropped after reset, so the next enable call receives or builds a new
        // one.
        mScreenBrightnessManager = null;
    }

    /**
     * Reads the platform integer config_screenBrightnessSettingMaximum and falls back to 255 when
     * the resource id is 0 or any lookup fails.
     */
    public int getMaxBrightness() {
        int maxBrightness = 255;
        try {
            Resources system = Resources.getSystem();
            int resId = ResourceHelper.getIdentifier(system, "config_screenBrightnessSettingMaximum", "integer", "android");
            if (resId != 0) {
                maxBrightness = ResourceHelper.getInteger(system, resId);
                LELogcat.Log(2, "VELightingImpl", "getMaxBrightness success, maxBrightness = " + maxBrightness);
            } else {
                LELogcat.Log(2, "VELightingImpl", "getMaxBrightness resId not exist, use default value = 255");
            }
        } catch (Exception e) {
            LELogcat.Log(2, "VELightingImpl", "getMaxBrightness error, use default value = 255");
        } finally {
            // brightScale is only logged; maxBrightness / 255 is integer division, so 4095 logs
            // 16.0.
            float brightScale = maxBrightness / 255;
            LELogcat.Log(2, "VELightingImpl", "maxBrightness = " + maxBrightness + ", brightScale = " + brightScale);
        }
        return maxBrightness;
    }

    public void processScreenBrightnessChange(int brightness, int maxBrightness) {
        if (mScreenBrightnessEventsActive) {
            // The ratio brightness / maxBrightness is compared with mMinScreenBrightness, and a
            // maxBrightness of 0 or below falls back to 255. Example: 40 of 255 is about 0.157, so
            // a threshold of 0.2 gives 1.
            int isDark = (double) brightness / (maxBrightness <= 0 ? 255 : maxBrightness) <= mMinScreenBrightness ? 1 : 0;
            long currentTimeMillis = System.currentTimeMillis();
            if (mLastIsDarkLightForScreenBrightness != isDark && currentTimeMillis >= mNextReportTimeMsForScreenBrightness) {
                mLastIsDarkLightForScreenBrightness = isDark;
                mNextReportTimeMsForScreenBrightness = currentTimeMillis + 1000L;
                reportLightConditionChangeIfAny(isDark, 2, null);
            }
        }
    }
}
