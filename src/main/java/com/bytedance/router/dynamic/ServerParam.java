/*
 * Holds the aid, device id and channel sent to a server, turns a null channel into an empty
 * string, and reports whether the aid and device id are usable.
 */
package com.bytedance.router.dynamic;

import android.text.TextUtils;

public class ServerParam {

    public int mAid;
    public String mDeviceId = "";
    public String mChannel = "";

    public ServerParam(int aid, String deviceId, String channel) {
        this.mAid = aid;
        this.mDeviceId = deviceId;
        this.mChannel = channel;
        if (TextUtils.isEmpty(mDeviceId)) {
        }

        // A null channel becomes empty; the device id is kept as given and may still be null.
        if (this.mChannel == null) {
            mChannel = "";
        }
    }

    public int getAid() {
        return mAid;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * Needs a positive aid and a non-empty device id, so aid 0 or a null device id gives false.
     */
    public boolean isAvailable() {
        if (mAid <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(mDeviceId)) {
            return false;
        }
        return true;
    }
}
