/*
 * Posts a local notification announcing a successful install and then records a show event. On API
 * 33 and above it first checks that notifications are enabled and does nothing when they are not;
 * on API 26 and above it registers a maximum-importance vibrating channel before building the
 * notification. The notification opens a notification activity and dismisses itself when tapped.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.tiktok.lite.go.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class InstallSuccessNotifier {
    public final AppCompatActivity context;

    public InstallSuccessNotifier(AppCompatActivity context) {
        this.context = context;
    }

    public final void showInstallSuccessNotification() {
        AppCompatActivity appContext;
        int apiVersion = Build.VERSION.SDK_INT;
        boolean canShow = true;
        // Below API 33 no check is made and canShow stays true.
        if (apiVersion >= 33) {
            appContext = this.context;
            NotificationManagerCompat checker = NotificationManagerCompat.from(appContext);
            boolean enabled = checker.areNotificationsEnabled();
            canShow = enabled;
        }
        if (canShow) {
            if (apiVersion >= 26) {
                // Registering a channel whose id already exists does not create a second one, so
                // repeated calls reuse the same channel.
                NotificationChannel channel = new NotificationChannel("mini_lite_push_id", "mini_lite_push_name", NotificationManager.IMPORTANCE_MAX);
                channel.setDescription("mini_lite_push_description");
                channel.enableVibration(true);
                // Values alternate wait and vibrate times in milliseconds: start at once, vibrate
                // 500, pause 300, vibrate 500.
                channel.setVibrationPattern(new long[]{0, 500, 300, 500});
                appContext = this.context;
                Object systemSvc = appContext.getSystemService(NotificationManager.class);
                NotificationManager manager = (NotificationManager) systemSvc;
                manager.createNotificationChannel(channel);
            }
            appContext = this.context;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "mini_lite_push_id");
            builder.setSmallIcon(2131230961);
            AppCompatActivity ctx = this.context;
            Resources res = ctx.getResources();
            CharSequence title = res.getString(R.string.jpx);
            builder.setContentTitle(title);
            ctx = this.context;
            res = ctx.getResources();
            CharSequence contentText = res.getString(R.string.jpw);
            builder.setContentText(contentText);
            // The priority applies on devices below API 26 where there are no channels.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            IntentWrapper intent = new IntentWrapper();
            boolean isMiniLite = AppContextManager.enableNetworkMonitor;
            // The target package depends on AppContextManager.enableNetworkMonitor; the activity
            // class name is the same either way.
            String packageId = isMiniLite ? "com.tiktok.lite.go" : "com.talnenia.musically.go";
            intent.setClassName(packageId, "com.talnenia.musically.go.notification.NotificationActivity");
            String extraKey = "notification_id";
            // The extra carries the same id, 1001, that notify uses below, so the opened activity
            // gets the id of this notification.
            int notifId = 1001;
            intent.putExtra(extraKey, notifId);
            ctx = this.context;
            int requestCode = 0;
            int flags = 0xC000000;
            PendingIntent contentIntent = PendingIntent.getActivity(ctx, requestCode, intent, flags);
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            ctx = this.context;
            NotificationManagerCompat checker = NotificationManagerCompat.from(ctx);
            // Posting again with id 1001 replaces an earlier notification instead of adding
            // another.
            int id = 1001;
            checker.notify(id, notification);
            HashMap<String, String> params = new LinkedHashMap<>();
            String typeKey = "type";
            String typeVal = "install_success";
            params.put(typeKey, typeVal);
            // The event is recorded only on the path where the notification was posted.
            DownloadEventTracker.onEvent("mini_app_local_push_show", params);
        }
    }
}
