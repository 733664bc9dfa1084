/*
 * Gson-mapped pair of device-name lists. containsDevice returns true if the name is in either
 * list, skips a null list, and returns false when both lists are null or lack the name.
 */
package com.talnenia.musically.go.player;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BothHWDecDeviceList {

    @SerializedName(value = "devices")
    public List<String> deviceList;

    @SerializedName(value = "expand_devices")
    public List<String> expandDeviceList;

    public boolean containsDevice(String device) {
        if (deviceList != null && deviceList.contains(device)) {
            return true;
        }
        if (expandDeviceList != null && expandDeviceList.contains(device)) {
            return true;
        }
        return false;
    }
}
