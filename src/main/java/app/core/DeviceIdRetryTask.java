/*
 * Retry callback that logs each attempt and asks the held process state to update the device id.
 */
package app.core;

import android.text.TextUtils;

public final class DeviceIdRetryTask implements RetryCallback {
    public final ProcessState task;

    public DeviceIdRetryTask(ProcessState task) {
        this.task = task;
    }

    @Override
    public final void retryUpdateDeviceId() {
        Logger6.log("Retry update device id", null);
        // The cast requires the task's provider to be a DeviceIdProvider. The update runs only
        // when the id is null or empty.
        if (TextUtils.isEmpty(((DeviceIdProvider) task.provider).getDeviceId())) {
            task.updateDeviceId();
        }
    }
}
