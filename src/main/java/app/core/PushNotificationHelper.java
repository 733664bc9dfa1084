/*
 * Turns a received push message into either a system notification or a direct screen launch.
 * downloadAndShow may fetch the push image and large icon, logs how the download went, then hands
 * both bitmaps to buildAndShow. buildAndShow drops some pushes while the app is in use, builds the
 * tap intent from the open URL, then either starts that intent at once or assembles a styled
 * notification and posts it. Exits that post nothing, such as a null intent or notifications being
 * switched off, report a reason string through PushFilterReporter. A posted notification is logged
 * as push_show.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.ss.android.ugc.aweme.minilite.remotepush.manager.PushImageDownloadTask;
import com.tiktok.lite.go.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.json.JSONObject;

public final class PushNotificationHelper {

    public static volatile PushNotificationHelper instance;

    /**
     * buildAndShow appends one random UUID for each content intent it prepares and puts the same
     * string on that intent as from_notification_uuid.
     */
    public static final List<String> notificationUuids = new ArrayList<>();

    /**
     * The 10 is an initial capacity, not a limit, because an ArrayDeque grows when it is full.
     */
    public static final Queue<String> pendingUuids;

    static {
        new WeakHandler(Looper.getMainLooper(), new MainHandlerCallback());
        pendingUuids = new ArrayDeque<>(10);
    }

    /**
     * from is passed unchanged to buildAndShow and its reports. Slot 0 of bitmaps holds the push
     * image and slot 1 the large icon. A slot stays null when its URL is empty or the download
     * throws first, and buildAndShow handles either being null.
     */
    public static void downloadAndShow(int from, Context context, PushMessage message) {
        // Downloads are skipped only when Build.BRAND matches one fixed name, ignoring case. If
        // reading the brand throws, the flag stays true and downloads go ahead.
        boolean isKnownBrand = true;
        try {
            isKnownBrand = !Build.BRAND.equalsIgnoreCase("Hisense");
        } catch (Throwable ignored) {
        }
        if (isKnownBrand) {
            PushImageDownloadTask downloadTask = new PushImageDownloadTask();
            Bitmap[] bitmaps = new Bitmap[2];
            try {
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(message.openUrl)) {
                    Uri uri = Uri.parse(message.openUrl);
                    if (uri != null) {
                        // gd_label in the open URL becomes push_label; for example, a URL ending
                        // in ?gd_label=promo gives push_label promo. URLs without that parameter
                        // add nothing.
                        String label = uri.getQueryParameter("gd_label");
                        if (!TextUtils.isEmpty(label)) {
                            params.put("push_label", label);
                        }
                    }
                }
                downloadTask.eventParams = new JSONObject(params);
                // Every metric starts at -1, so any field not overwritten later is logged as -1
                // rather than missing. The concat calls build keys such as
                // push_image_download_result.
                downloadTask.eventParams.put("has_push_image", -1);
                downloadTask.eventParams.put("has_large_icon", -1);
                downloadTask.eventParams.put("push_image".concat("_download_result"), -1);
                downloadTask.eventParams.put("large_icon".concat("_download_result"), -1);
                downloadTask.eventParams.put("push_image".concat("_retry_time"), -1);
                downloadTask.eventParams.put("large_icon".concat("_retry_time"), -1);
                downloadTask.eventParams.put("error_msg", "");
                if (!TextUtils.isEmpty(message.imageUrl)) {
                    // has_push_image records only that a URL exists, not whether the download
                    // worked.
                    downloadTask.eventParams.put("has_push_image", 1);
                    bitmaps[0] = downloadTask.downloadImage(2, "push_image", message.imageUrl);
                } else {
                    downloadTask.eventParams.put("has_push_image", 0);
                }
                PushExtra extra = message.extra;
                // A null extra or an empty largeModeIconUrl counts as having no large icon.
                if (extra != null && !TextUtils.isEmpty(extra.largeModeIconUrl)) {
                    downloadTask.eventParams.put("has_large_icon", 1);
                    bitmaps[1] = downloadTask.downloadImage(1, "large_icon", message.extra.largeModeIconUrl);
                } else {
                    downloadTask.eventParams.put("has_large_icon", 0);
                }
            } catch (Exception e) {
                // Any exception stops the remaining downloads; bitmaps already fetched are kept,
                // and the error text goes to recordError before logging.
                downloadTask.recordError(PushImageDownloadTask.formatError("error_scene_global: ", e));
            } finally {
                // The same params go to both the monitor and event logs whether or not a download
                // threw. After that the task's reference to them is dropped.
                MonitorLogger.log("push_image_download", downloadTask.eventParams);
                EventLogger.log("push_image_download", downloadTask.eventParams);
                downloadTask.eventParams = null;
            }
            buildAndShow(context, bitmaps[0], bitmaps[1], from, message);
        } else {
            buildAndShow(context, null, null, from, message);
        }
    }

    /**
     * Works in order: in-app filter, content intent, optional direct start, then build and post.
     * The final notification_null report is also reached after a direct start, because that path
     * skips the build block and falls through to the last line.
     */
    public static void buildAndShow(Context context, Bitmap pushBitmap, Bitmap largeBitmap, int from, PushMessage message) {
        // Chat and follow pushes are dropped while the app is in the foreground
        boolean isForeground;
        JSONObject json = message.json;
        try {
            String openUrl = json.getString("open_url");
            if (!TextUtils.isEmpty(openUrl)) {
                Uri uri = Uri.parse(openUrl);
                String hostPath = uri.getHost() + uri.getPath();
                if (hostPath.startsWith("chat/center")) {
                    isForeground = !ActivityRegistry.isAppBackground;
                } else if (openUrl.contains("click_push_share_link_follow") || openUrl.contains("click_push_follow") || openUrl.contains("click_push_shared_link_vv")) {
                    isForeground = !ActivityRegistry.isAppBackground;
                } else {
                    isForeground = false;
                }
            } else {
                isForeground = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isForeground = false;
        }
        if (isForeground) {
            PushFilterReporter.reportFiltered(message, from, "normal_in_app_push_filter");
            return;
        }

        Intent contentIntent;
        try {
            if (!TextUtils2.isEmpty(message.openUrl)) {
                Uri uri = Uri.parse(message.openUrl);
                String scheme = uri.getScheme();
                // sslocal URLs are rewritten by normalizeUrl and stored back on message.openUrl,
                // so later readers of the message see the new form. scheme still holds the
                // original value for the is_from_self test below.
                if ("sslocal".equals(scheme)) {
                    String converted = PushFilterBuilder.normalizeUrl(message.openUrl);
                    uri = Uri.parse(converted);
                    message.openUrl = converted;
                }
                contentIntent = new IntentWrapper();
                contentIntent.setAction("android.intent.action.VIEW");
                if (!TextUtils2.isEmpty(scheme)) {
                    if (!"sslocal".equals(scheme)) {
                        // is_from_self is set for sslocal links and for links whose scheme is
                        // snssdk followed by AppContextHolder.minSdkVersion. Other schemes leave
                        // it unset.
                        String attributionScheme = "snssdk" + AppContextHolder.minSdkVersion;
                        if (!TextUtils2.isEmpty(attributionScheme) && attributionScheme.equals(scheme)) {
                            contentIntent.putExtra("is_from_self", true);
                        }
                    } else {
                        contentIntent.putExtra("is_from_self", true);
                    }
                }
                // Each pre_o_urls entry gets the same normalizeUrl rewrite before the list goes on
                // the intent. An empty list adds no extra.
                if (message.extra.pre_o_urls.size() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (String url : message.extra.pre_o_urls) {
                        list.add(PushFilterBuilder.normalizeUrl(url));
                    }
                    contentIntent.putExtra("pre_o_urls", list);
                }
                if (!TextUtils.isEmpty(message.extra.push_user_id)) {
                    contentIntent.putExtra("push_user_id", message.extra.push_user_id);
                    // The user id is appended as multi_account_push_uid only when the URL lacks
                    // that parameter, so an id already in the link is kept.
                    if (TextUtils.isEmpty(uri.getQueryParameter("multi_account_push_uid"))) {
                        uri = uri.buildUpon().appendQueryParameter("multi_account_push_uid", message.extra.push_user_id).build();
                    }
                }
                contentIntent.setData(uri);
                // The check uses the final URI, possibly rebuilt above. The intent is pinned to
                // this app's package except for market links, which are left to whichever app
                // handles that scheme.
                if (!"market".equals(uri.getScheme())) {
                    contentIntent.setPackage(context.getPackageName());
                }
            } else {
                // With no open URL, the app's own launch intent is used instead.
                contentIntent = DeviceFeatures.getLaunchIntent(context, context.getPackageName());
            }
        } catch (Throwable e) {
            contentIntent = null;
        }
        if (contentIntent == null) {
            PushFilterReporter.reportFiltered(message, from, "notification_intent_null");
            return;
        }

        // Failures while adding extras are ignored, and the intent goes on with whatever extras
        // were set before the failure.
        try {
            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when an activity is
            // started from a context that is not an Activity, as the direct start below may do.
            contentIntent.addFlags(0x10000000);
            contentIntent.putExtra("from_notification", true);
            String uuid = UUID.randomUUID().toString();
            notificationUuids.add(uuid);
            contentIntent.putExtra("from_notification_uuid", uuid);
            contentIntent.putExtra("msg_from", 1);
            contentIntent.putExtra("msg_id", message.id);
            contentIntent.putExtra("message_from", from);
            if (!TextUtils2.isEmpty(message.extra.rawExtra)) {
                contentIntent.putExtra("message_extra", message.extra.rawExtra);
            }
            // clear_all_notifications is true only when activeClickValid equals 1.
            contentIntent.putExtra("clear_all_notifications", message.extra.activeClickValid == 1);
            // The image type is copied here, before the old-SDK reset below. The intent therefore
            // keeps the original value even if the notification later treats the type as 0.
            contentIntent.putExtra("imageType", message.imageType);
            if (message.extra.trackInfoStr != null) {
                contentIntent.putExtra("trackInfo", message.extra.trackInfoStr);
            }
        } catch (Throwable ignored) {
        }

        // This log extra always passes true as its third argument. The push_show log instead
        // passes whether a top activity exists.
        contentIntent.putExtra("log_data_extra_to_adsapp", (HashMap) PushFilterBuilder.buildLogExtra(from, message, true));
        boolean skipForward = false;
        // Pass-through pushes open the target screen directly
        if (message.pass_through == 0) {
            // With pass_through 0 the intent is started now and no notification is built.
            // skipForward becomes true whether the hook lets the call run or intercepts it, and
            // only an exception falls back to building a notification.
            try {
                HeliosApiHook hook = new HeliosApiHook();
                Object[] args = new Object[]{contentIntent};
                ExtraInfo info = new ExtraInfo(false, "(Landroid/content/Intent;)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcoGl4ZXNTOB4ZZv74MPoNtaD4lCpEURoR2AiWlxz3jc=");
                // preInvoke decides whether the real startActivity call runs. postInvoke is then
                // told true if it ran and false if it was intercepted.
                if (!hook.preInvoke(11090, "android/content/Context", "startActivity", context, args, "void", info).intercept) {
                    context.startActivity(contentIntent);
                    hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, info, true);
                    skipForward = true;
                } else {
                    hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, info, false);
                    skipForward = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                skipForward = false;
            }
        }
        if (!skipForward) {
            Bitmap iconBitmap = pushBitmap;
            // On API 23 and below, a push with no downloaded image drops to type 0. That rules out
            // the text, inbox and messaging styles of types 6 to 8, and the large icon at the type
            // 1 and 4 check below.
            if (pushBitmap == null && Build.VERSION.SDK_INT <= 23) {
                message.imageType = 0;
            }
            // iconBitmap prefers the large icon over the push image; it is used only for types 1
            // and 4.
            if (largeBitmap != null) {
                iconBitmap = largeBitmap;
            }
            NotificationBuilder builder = new NotificationBuilder(context, "other_channel");
            if (TextUtils2.isEmpty(message.title)) {
                // An empty title falls back to a string resource, and the new title is kept on the
                // message.
                message.title = context.getString(R.string.i3s);
            }
            builder.notification.tickerText = NotificationBuilder.limitLength(message.title);
            builder.setAutoCancel(true);
            builder.notification.icon = 2131230961;
            if (message.led) {
                builder.setLights(0xFF00FF00, 1000, 2500);
            }
            Intent stubIntent = new IntentWrapper();
            // pendingStub wraps an empty intent and is used only as the full-screen intent for
            // is_notification_top pushes. The flags are PendingIntent.FLAG_UPDATE_CURRENT and
            // FLAG_IMMUTABLE.
            PendingIntent pendingStub = ViewUtils.getActivityPendingIntent(context, 0, stubIntent, 0x8000000 | 0x4000000);
            NotificationStyle style = null;
            int imageType = message.imageType;
            // Types 1 and 4 get the big-picture style only when a push image was downloaded.
            // Without one, no branch below matches and the notification has no style.
            boolean bigPictureStyle = (imageType == 1 || imageType == 4);
            if (bigPictureStyle && pushBitmap != null) {
                PictureNotificationStyle pictureStyle = new PictureNotificationStyle();
                pictureStyle.picture = IconCompat.LBL(pushBitmap);
                pictureStyle.bigContentTitle = NotificationBuilder.limitLength(message.title);
                pictureStyle.summaryText = NotificationBuilder.limitLength(message.text);
                pictureStyle.summaryTextSet = true;
                // The expanded large icon is the downloaded icon if there is one, otherwise a
                // bundled drawable's bitmap, or null when that drawable is not a BitmapDrawable.
                if (largeBitmap != null) {
                    pictureStyle.setBigLargeIcon(largeBitmap);
                } else {
                    Drawable drawable = context.getResources().getDrawable(2131230997);
                    Bitmap largeIcon = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                    pictureStyle.setBigLargeIcon(largeIcon);
                }
                style = pictureStyle;
            } else if (imageType == 6) {
                TextNotificationStyle bigTextStyle = new TextNotificationStyle();
                bigTextStyle.bigContentTitle = NotificationBuilder.limitLength(message.title);
                bigTextStyle.summaryText = NotificationBuilder.limitLength(message.text);
                bigTextStyle.summaryTextSet = true;
                if (message.extra != null && !TextUtils.isEmpty(message.extra.extra_text)) {
                    bigTextStyle.bigText = NotificationBuilder.limitLength(message.extra.extra_text);
                }
                style = bigTextStyle;
            } else if (imageType == 7) {
                InboxNotificationStyle inboxStyle = new InboxNotificationStyle();
                inboxStyle.bigContentTitle = NotificationBuilder.limitLength(message.title);
                inboxStyle.summaryText = NotificationBuilder.limitLength(message.text);
                inboxStyle.summaryTextSet = true;
                if (message.extra != null && !TextUtils.isEmpty(message.extra.extra_text)) {
                    // extra_text is split on newlines and blank lines are dropped; for example, a,
                    // an empty line, then b gives two inbox lines, a and b.
                    for (String line : message.extra.extra_text.split("\n")) {
                        if (!TextUtils.isEmpty(line) && line != null) {
                            inboxStyle.lines.add(NotificationBuilder.limitLength(line));
                        }
                    }
                }
                style = inboxStyle;
            } else if (imageType == 8) {
                MessagingNotificationStyle msgStyle = new MessagingNotificationStyle();
                // The title becomes the conversation title, and the text becomes one message
                // stamped with the current time.
                msgStyle.conversationTitle = message.title;
                msgStyle.addMessage(message.text, System.currentTimeMillis());
                style = msgStyle;
            } else if (imageType == 9 && Build.VERSION.SDK_INT > 23) {
                RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.ae5);
                collapsedView.setTextViewText(R.id.title, message.title);
                collapsedView.setTextViewText(R.id.def, message.text);
                if (largeBitmap != null) {
                    // setVisibility 0 is View.VISIBLE; each image view is made visible only when
                    // its bitmap exists.
                    collapsedView.setInt(R.id.di9, "setVisibility", 0);
                    collapsedView.setImageViewBitmap(R.id.di9, largeBitmap);
                }
                if (pushBitmap != null) {
                    collapsedView.setInt(R.id.di_, "setVisibility", 0);
                    collapsedView.setImageViewBitmap(R.id.di_, pushBitmap);
                }
                builder.customContentView = collapsedView;
                // The expanded layout is attached only when both images are present. Otherwise
                // only the collapsed view is set.
                if (largeBitmap != null && pushBitmap != null) {
                    RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.ae4);
                    expandedView.setTextViewText(R.id.dv0, message.title);
                    expandedView.setTextViewText(R.id.deh, message.text);
                    expandedView.setImageViewBitmap(R.id.dib, largeBitmap);
                    expandedView.setImageViewBitmap(R.id.dia, pushBitmap);
                    builder.customBigContentView = expandedView;
                }
                // Type 9 applies its decorator style here and leaves style null, so the setStyle
                // call further down does not replace it.
                builder.setStyle(new NotificationDecorator());
            }

            if (message.extra != null && message.extra.is_notification_top) {
                // Only pushes flagged is_notification_top get the stub as their full-screen
                // intent.
                builder.fullScreenIntent = pendingStub;
                builder.setFlag(128, true);
            }

            imageType = message.imageType;
            // For these types the large icon is the downloaded icon if present, else the push
            // image.
            if ((imageType == 1 || imageType == 4) && iconBitmap != null) {
                builder.setLargeIcon(iconBitmap);
            }

            // Priority is clamped to the range -2 to 2; for example, 5 becomes 2, -7 becomes -2,
            // and 1 stays 1. With no extra, the builder's own priority is kept.
            int priority = message.extra != null ? message.extra.notificaitonPriority : builder.priority;
            if (priority <= 2) {
                if (priority < -2) {
                    priority = -2;
                }
            } else {
                priority = 2;
            }
            builder.priority = priority;

            if (message.extra != null && message.extra.isZeroVibrate) {
                // A zero-length pattern means this notification does not vibrate.
                builder.notification.vibrate = new long[0];
            }

            if (message.extra != null && !TextUtils.isEmpty(message.extra.bg_color)) {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB.
                builder.color = Color.parseColor(message.extra.bg_color);
            }

            builder.setContentTitle("" + message.title);
            builder.setContentText("" + message.text);
            builder.notification.when = System.currentTimeMillis();
            builder.visibility = message.extra != null ? message.extra.visibility : builder.visibility;

            // On API 23 and below this tries to set a large icon every time. It uses the push
            // image when one exists and the type is not 0, otherwise the bundled drawable,
            // ignoring any error there. Newer versions set one only for a push image whose type is
            // neither 0 nor 9, since type 9 already shows its images in custom views.
            if (Build.VERSION.SDK_INT <= 23) {
                if (pushBitmap != null && message.imageType != 0) {
                    NotificationIconHelper.applyLargeIcon(pushBitmap, builder);
                } else {
                    try {
                        Drawable drawable = context.getResources().getDrawable(2131230997);
                        Bitmap fallbackIcon = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                        builder.setLargeIcon(fallbackIcon);
                    } catch (Exception ignored) {
                    }
                }
            } else if (pushBitmap != null && message.imageType != 0 && message.imageType != 9) {
                NotificationIconHelper.applyLargeIcon(pushBitmap, builder);
            }

            if (style != null) {
                builder.setStyle(style);
            }

            Notification notification;
            try {
                int defaults = 0;
                // Defaults combine as bits: 1 for sound, 2 for vibration, 3 for both. For example,
                // sound plus vibrator in normal ringer mode gives 3.
                if (message.sound || message.useSound) {
                    builder.setDefaults(1);
                    defaults = 1;
                }
                if (message.vibrator) {
                    try {
                        int ringerMode = ((AudioManager) context.getSystemService("audio")).getRingerMode();
                        // Ringer modes 1 and 2 are AudioManager RINGER_MODE_VIBRATE and
                        // RINGER_MODE_NORMAL, so silent mode (0) adds no vibration.
                        if (ringerMode == 1 || ringerMode == 2) {
                            builder.setDefaults(defaults != 0 ? 3 : 2);
                        }
                    } catch (Throwable ignored) {
                    }
                }

                // Dismissing the notification broadcasts notification_cancelled to
                // NotificationCancelReceiver, with the content intent attached as
                // contentIntentURI.
                Intent cancelIntent = new IntentWrapper(context, NotificationCancelReceiver.class);
                cancelIntent.setAction("notification_cancelled");
                cancelIntent.putExtra("contentIntentURI", contentIntent);
                // The delete PendingIntent uses message.id as its request code, so different ids
                // get separate ones. The content PendingIntent below uses 0 for all of them.
                PendingIntent deletePending = ViewUtils.getBroadcastPendingIntent(context, message.id, cancelIntent, 0x8000000 | 0x4000000);
                builder.notification.deleteIntent = deletePending;

                PendingIntent contentPending = ViewUtils.getActivityPendingIntent(context, 0, contentIntent, 0x8000000 | 0x4000000);
                builder.contentIntent = contentPending;

                // A failure anywhere in this block leaves notification null, which ends in the
                // notification_null report.
                notification = builder.build();
            } catch (Exception ignored) {
                notification = null;
            }

            if (notification != null) {
                try {
                    boolean permGranted = true;
                    // If the permission check itself throws, permGranted stays true and posting
                    // goes ahead.
                    try {
                        NotificationChecker checker = new NotificationChecker(context);
                        if (Logger.debug()) {
                            Logger.d("AwemePushUtils", "NotificationSettingSwitch: " + (checker.areNotificationsEnabled() ? "Open" : "Close"));
                        }
                        permGranted = checker.areNotificationsEnabled();
                    } catch (Throwable ignored) {
                    }
                    if (!permGranted) {
                        PushFilterReporter.reportFiltered(message, from, "no_permission");
                        return;
                    }

                    // Posting with a fixed tag and message.id means a later push with the same id
                    // replaces this one.
                    NotificationManagerHolder.getNotificationManager().notify("app_notify_ame", message.id, notification);

                    boolean hasImage = pushBitmap != null || largeBitmap != null;
                    // has_image is 1 if either bitmap arrived. The background flag passed to the
                    // log is true when ActivityRegistry has no top activity.
                    boolean isBackground = ActivityRegistry.getTopActivity() == null;
                    Map logExtra = PushFilterBuilder.buildLogExtra(from, message, isBackground);
                    JSONObject logJson = new JSONObject(logExtra);
                    try {
                        logJson.put("has_image", hasImage ? "1" : "0");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    EventLogger.log("push_show", logJson);
                } catch (Exception ignored) {
                }
                // Returning here stops the notification_null report for this path, even if posting
                // or logging above threw.
                return;
            }
        }
        // Reached when the notification could not be built, and also after a pass_through 0 direct
        // start.
        PushFilterReporter.reportFiltered(message, from, "notification_null");
    }
}
