/*
 * Broadcast receiver that acts only on the "notification_cancelled" action. It logs a "push_clear"
 * event whose parameters come from the map stored as "log_data_extra_to_adsapp" in the nested
 * contentIntentURI intent.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * 通知被清除时上报 push_clear 事件
 */
final public class NotificationCancelReceiver extends BroadcastReceiver {
    @Override
    final public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null && "notification_cancelled".equals(intent.getAction())) {
            Intent contentIntent = (Intent) intent.getParcelableExtra("contentIntentURI");
            // Without a nested intent the event is still logged, with null parameters.
            AppLogV3Logger.logEvent("push_clear",
                    contentIntent != null ? ((Map) contentIntent.getSerializableExtra("log_data_extra_to_adsapp")) : null);
        }
    }
}
