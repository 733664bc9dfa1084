/*
 * An intent service whose work method does nothing, so queued intents run with no effect. Binding
 * first goes through a hook call, and when that hook reports intercept, its return value is cast
 * to IBinder and returned in place of the superclass binder.
 */
package com.ss.android.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

public class DefaultService extends IntentService {

    public DefaultService() {
        // IntentService uses this name for its worker thread.
        super("DefaultService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Result result = new HeliosApiHook().preInvoke(11065, "com/ss/android/push/DefaultService", "onBind", this, new Object[]{intent}, "android.os.IBinder", new ExtraInfo(false, "(Landroid/content/Intent;)Landroid/os/IBinder;", "dzBzEhEpEcvSUUUuTBbKdnVOFtBfVF9NF58buHz8z1FwAw=="));
        if (result.intercept) {
            return (IBinder) result.returnValue;
        }
        return super.onBind(intent);
    }
}
