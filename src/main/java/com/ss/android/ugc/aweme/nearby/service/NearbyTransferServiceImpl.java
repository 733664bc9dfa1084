/*
 * Implements the nearby-transfer contract mostly by handing lifecycle calls to the offline mode
 * service, while keeping a little state of its own: an active flag, plus a count and byte total of
 * offline videos. recordOfflineVideo grows the counters, reset clears them, and exitDataFreeVideos
 * reports them in an exit event. Calling reset before a session therefore makes the report cover
 * that session alone. Discovery permission is read from either a user model or raw JSON and
 * written into the nearby config storage. Instances come from get, which prefers a registered
 * service and otherwise builds one shared fallback on demand.
 */
package com.ss.android.ugc.aweme.nearby.service;

import common.ServiceManager;
import common.EventParams;
import common.EventReporter;
import common.OfflineStatistics;
import common.NearbyConfig;
import common.NearbyConfigManager;
import common.OfflineFeature;
import common.BluetoothBroadcastInfo;
import common.TransferState;
import common.TransferStateHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.util.Arrays;

public final class NearbyTransferServiceImpl implements INearbyTransferService {
    /**
     * Offline videos counted since the last reset; together with savedBytes it feeds the exit
     * event.
     */
    public int videoCount;
    /**
     * Sum of videoSize over the counted videos; the exit event divides it by 1048576 to report
     * one-decimal megabytes.
     */
    public long savedBytes;
    public boolean active;

    /**
     * Returns the service registered with the service manager if there is one. Otherwise it
     * creates the fallback once, using double-checked locking on the interface class so that
     * concurrent first callers end up with the same instance.
     */
    public static INearbyTransferService get(boolean unusedFlag) {
        Object service = ServiceManager.findService(INearbyTransferService.class, false);
        if (service != null) {
            return (INearbyTransferService) service;
        }
        // Lazily created fallback instance kept in the service manager
        if (ServiceManager.nearbyTransferService == null) {
            synchronized (INearbyTransferService.class) {
                // Checked again under the lock so that a thread which waited does not replace an
                // instance that another thread has just created.
                if (ServiceManager.nearbyTransferService == null) {
                    ServiceManager.nearbyTransferService = new NearbyTransferServiceImpl();
                }
            }
        }
        return (NearbyTransferServiceImpl) ServiceManager.nearbyTransferService;
    }

    @Override
    public final void start() {
        OfflineModeServiceImpl.get(false).startNearbyTransfer();
    }

    @Override
    public final void recordOfflineVideo(Aweme aweme) {
        // Counting happens only while the offline feature is enabled and the video carries offline
        // statistics; any other video leaves both counters unchanged.
        if (OfflineFeature.INSTANCE.isEnabled()) {
            OfflineStatistics offlineStatistics = aweme.offlineStatistics;
            if (offlineStatistics != null) {
                this.savedBytes += offlineStatistics.videoSize;
                this.videoCount++;
            }
        }
    }

    @Override
    public final void saveDiscoverable(Object userObj) {
        boolean allowed;
        NearbyConfig config = NearbyConfigManager.INSTANCE.getConfig();
        // Without a nearby config nothing is written, so any value stored earlier stays as it is.
        if (config != null) {
            // Accepts a User object or a JsonObject holding
            // bluetooth_broadcast_info.can_enable_bluetooth_broadcast. A missing field at any
            // level, or any other argument type, stores false, so only an explicit true allows
            // discovery.
            if (userObj instanceof User) {
                BluetoothBroadcastInfo bluetoothBroadcastInfo = ((User) userObj).bluetoothBroadcastInfo;
                allowed = bluetoothBroadcastInfo != null ? bluetoothBroadcastInfo.canEnableBroadcast : false;
            } else if (userObj instanceof JsonObject) {
                JsonElement info = ((JsonObject) userObj).get("bluetooth_broadcast_info");
                if (info != null && !info.isJsonNull()) {
                    JsonElement canEnable = info.getAsJsonObject().get("can_enable_bluetooth_broadcast");
                    if (canEnable != null) {
                        allowed = canEnable.getAsBoolean();
                    } else {
                        allowed = false;
                    }
                } else {
                    allowed = false;
                }
            } else {
                allowed = false;
            }
            config.storage.storeBoolean("allow_nearby_discovering", allowed);
        }
    }

    @Override
    public final void forwardToOfflineMode(String str) {
        OfflineModeServiceImpl.get(false).onNearbyTransferEvent(str);
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    /**
     * The flag is set after the delegate call, so if that call throws, isActive keeps reporting
     * the previous state.
     */
    @Override
    public final void activate() {
        OfflineModeServiceImpl.get(false).activateNearbyTransfer();
        this.active = true;
    }

    @Override
    public final void deactivate() {
        OfflineModeServiceImpl.get(false).deactivateNearbyTransfer();
        this.active = false;
    }

    @Override
    public final void reset() {
        OfflineModeServiceImpl.get(false).resetNearbyTransfer();
        // Counters are cleared along with the offline service reset, so the next exit event counts
        // from zero.
        this.videoCount = 0;
        this.savedBytes = 0;
    }

    @Override
    public final void exitDataFreeVideos() {
        OfflineModeServiceImpl.get(false).onDataFreeVideosExit();
        EventParams eventParams = new EventParams();
        eventParams.add("videos_cnt", this.videoCount);
        // Bytes become megabytes with one decimal place: 3145728 gives 3.0 and 1572864 gives 1.5.
        // String.format uses the default locale, so the decimal separator can vary.
        eventParams.add("data_saved", String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(this.savedBytes / 1048576.0d)}, 1)));
        // The counters are not cleared here; only reset does that.
        EventReporter.report("exit_data_free_videos", eventParams.params);
    }

    @Override
    public final boolean isDiscoveringAllowed() {
        NearbyConfig config = NearbyConfigManager.INSTANCE.getConfig();
        // When no config is loaded, discovery is treated as not allowed.
        if (config != null) {
            return config.isDiscoveringAllowed();
        }
        return false;
    }

    @Override
    public final TransferState getTransferState() {
        // Returns a shared static value, not state held by this instance.
        return TransferStateHolder.CURRENT;
    }
}
