/*
 * Checks both ways a DeviceReinstallCheckStatus is read: by numeric code through fromValue, and by
 * Gson from JSON.
 */
package com.ss.android.ugc.aweme.journey.plugin.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class DeviceReinstallCheckStatusTest {
    @Test
    public void statusIsReadFromItsCodeAndJsonName() {
        assertEquals(DeviceReinstallCheckStatus.IsReinstall, DeviceReinstallCheckStatus.Companion.fromValue(1));
        // An unmatched code gives null rather than an exception.
        assertNull(DeviceReinstallCheckStatus.Companion.fromValue(7));
        // The JSON is the quoted string "2", so Gson has to match a string to NotReinstall.
        assertEquals(DeviceReinstallCheckStatus.NotReinstall, new Gson().fromJson("\"2\"", DeviceReinstallCheckStatus.class));
    }
}
