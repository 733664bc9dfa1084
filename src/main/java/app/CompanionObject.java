/*
 * Looks up a DeviceReinstallCheckStatus by code with a linear scan over values().
 */
package app;

import com.ss.android.ugc.aweme.journey.plugin.model.DeviceReinstallCheckStatus;

/**
 * Companion of DeviceReinstallCheckStatus: finds a status by its code, null when none has it.
 */
public final class CompanionObject {
    public final DeviceReinstallCheckStatus fromValue(int code) {
        // values() returns a fresh copy on each call; with duplicate codes the first declared one
        // wins, and an unknown code gives null.
        for (DeviceReinstallCheckStatus status : DeviceReinstallCheckStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
