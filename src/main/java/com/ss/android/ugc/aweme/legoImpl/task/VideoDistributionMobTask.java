/*
 * App-background task that sends two analytics events, each limited to once per 24 hours by its
 * own stored timestamp: "lite_storage_info" with the video cache size in megabytes, and
 * "scan_user_video" summarising the device's MediaStore video entries. The cache report runs first
 * and does not depend on the scan's throttle. The scan needs a granted read permission, and both
 * the permission check and the MediaStore query go through HeliosApiHook, whose preInvoke may
 * supply the return value in place of the real call. The scan timestamp is written only after its
 * event is sent.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.AccountComparator;
import X.ClassKeyResolver;
import X.CloseHelper;
import X.ContextColorResolver;
import X.AppContextHolder;
import X.EventReporter;
import X.LegoTask;
import X.ListUtils2;
import X.MapFactory;
import X.PrefProperty;
import X.Property;
import X.PropertyImpl;
import X.ReflectionFactory;
import X.StartUpType;
import X.StringTable;
import X.TaskType;
import X.TriggerType;
import X.VideoCacheStats;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class VideoDistributionMobTask implements LegoTask {
    /**
     * Index 0 describes lastReportTime and index 1 describes lastCacheSizeReportTime; every
     * getValue and setValue in run passes the matching entry, so the order must stay as built in
     * the static block.
     */
    public static final Property<Object>[] propertyDelegates;
    /**
     * Time in milliseconds of the last lite_storage_info report, stored under
     * "last_cache_mob_time" in the "video_distribution_mob" group; the default 0 means it was
     * never sent.
     */
    public final PrefProperty lastCacheSizeReportTime;
    /**
     * Time in milliseconds of the last scan_user_video report, stored under "last_mob_time" in the
     * same group, also defaulting to 0.
     */
    public final PrefProperty lastReportTime;

    static {
        Property<Object>[] propertyArr = new Property[2];
        ReflectionFactory reflectionFactory = ClassKeyResolver.INSTANCE;
        Property mutablePropertyReference1Impl = new PropertyImpl(VideoDistributionMobTask.class, "lastReportTime",
                "getLastReportTime()J", 0);
        reflectionFactory.getClass();
        propertyArr[0] = mutablePropertyReference1Impl;
        Property mutablePropertyReference1Impl2 = new PropertyImpl(VideoDistributionMobTask.class,
                "lastCacheSizeReportTime", "getLastCacheSizeReportTime()J", 0);
        reflectionFactory.getClass();
        propertyArr[1] = mutablePropertyReference1Impl2;
        propertyDelegates = propertyArr;
    }

    public VideoDistributionMobTask() {
        // Both properties share the boxed 0 default, so a read before any write passes the "<= 0"
        // or "> 0" tests in run as never reported.
        Long l = 0L;
        this.lastReportTime = new PrefProperty("last_mob_time", l, "video_distribution_mob");
        this.lastCacheSizeReportTime = new PrefProperty("last_cache_mob_time", l, "video_distribution_mob");
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final String keyString() {
        return "VideoDistributionMobTask";
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void run(Context context) {
        if (context == null) {
            return;
        }
        PrefProperty cacheReportTime = this.lastCacheSizeReportTime;
        Property<Object>[] propertyArr = propertyDelegates;
        long lastCacheReport = ((Number) cacheReportTime.getValue(this, propertyArr[1])).longValue();
        // itemDuration sums whole seconds per entry that has a mime type; an entry with no
        // duration adds -1 / 1000, which integer division makes 0.
        long itemDuration = 0L;
        // Both reports are sent at most once per day.
        if (lastCacheReport <= 0L
                || System.currentTimeMillis()
                        - ((Number) this.lastCacheSizeReportTime.getValue(this, propertyArr[1])).longValue()
                        >= TimeUnit.HOURS.toMillis(24L)) {
            // A cache of 1,572,864,000 bytes gives 1572864000 / 1024 / 1024 = 1500 for
            // "offline_video_size"; integer division means anything under 1 MB reports "0".
            long totalSize = VideoCacheStats.getTotalSize();
            Pair[] pairArr = new Pair[1];
            long unit = 1024;
            String sizeInMb = String.valueOf(totalSize / unit / unit);
            pairArr[0] = new Pair<>("offline_video_size", sizeInMb);
            EventReporter.report("lite_storage_info", MapFactory.mapOf(pairArr));
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is written only after the event call returns, so if reporting throws,
            // the next run tries again.
            this.lastCacheSizeReportTime.setValue(this, propertyArr[1], currentTimeMillis);
        }
        // The scan check is the reverse of the cache check: it returns when a positive stored time
        // is under 24 hours old, so a scan 23 hours ago is skipped and one exactly 24 hours ago
        // proceeds.
        if (((Number) this.lastReportTime.getValue(this, propertyArr[0])).longValue() > 0L
                && System.currentTimeMillis() - ((Number) this.lastReportTime.getValue(this, propertyArr[0])).longValue()
                        < TimeUnit.HOURS.toMillis(24L)) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        String permission;
        // Below API 33 the check uses READ_EXTERNAL_STORAGE; from API 33 it uses READ_MEDIA_VIDEO.
        if (sdkInt < 33) {
            permission = "android.permission.READ_EXTERNAL_STORAGE";
        } else {
            permission = "android.permission.READ_MEDIA_VIDEO";
        }
        HeliosApiHook heliosApiHook = new HeliosApiHook();
        Object[] objArr = {context, permission};
        ExtraInfo extraInfo = new ExtraInfo(false, "(Landroid/content/Context;Ljava/lang/String;)I",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOatZJDn0SJQpJkuI/XLYeCe9DiKBnNVAvc6FcJv0XPYOUNuvR5w");
        Result preInvoke = heliosApiHook.preInvoke(2908, "androidx/core/content/ContextCompat", "checkSelfPermission",
                ContextColorResolver.class, objArr, "int", extraInfo);
        int permissionState;
        // When preInvoke intercepts, its returnValue replaces the real check and postInvoke gets a
        // null result and false; otherwise the real result and true are passed.
        if (preInvoke.intercept) {
            heliosApiHook.postInvoke(null, 2908, "androidx/core/content/ContextCompat", "checkSelfPermission",
                    ContextColorResolver.class, objArr, extraInfo, false);
            permissionState = (Integer) preInvoke.returnValue;
        } else {
            permissionState = ContextColorResolver.checkSelfPermission(context, permission);
            heliosApiHook.postInvoke(permissionState, 2908, "androidx/core/content/ContextCompat",
                    "checkSelfPermission", ContextColorResolver.class, objArr, extraInfo, true);
        }
        // 0 is PackageManager.PERMISSION_GRANTED; any other state ends run without writing
        // lastReportTime, so the scan is tried again on a later run.
        if (permissionState != 0) {
            return;
        }
        // linkedHashMap2 counts entries per mime type and linkedHashMap3 counts entries per
        // whole-minute duration bucket; both keep first-seen order.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap<>();
        String[] strArr = {"_id", "duration", "mime_type"};
        Uri contentUri;
        // From API 29 the collection URI comes from the volume name "external"; older versions use
        // the EXTERNAL_CONTENT_URI constant.
        if (sdkInt >= 29) {
            contentUri = MediaStore.Video.Media.getContentUri("external");
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        // A failed scan is ignored; whatever was counted is still reported.
        try {
            linkedHashMap2.clear();
            ContentResolver contentResolver = AppContextHolder.appContext.getContentResolver();
            HeliosApiHook queryHook = new HeliosApiHook();
            Object[] objArr2 = {contentUri, strArr, null, null, null};
            ExtraInfo extraInfo2 = new ExtraInfo(false,
                    "(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOatZJDn0SJQpJkuI/XLYeCe9DiKBnNVAvc6FcJv0XPYOUNuvR5w");
            // The query has no selection, arguments or sort order, so it asks for every row of the
            // video collection, with the same intercept handling as the permission check.
            Result preInvoke2 = queryHook.preInvoke(240004, "android/content/ContentResolver", "query",
                    contentResolver, objArr2, "android.database.Cursor", extraInfo2);
            Cursor cursor;
            if (preInvoke2.intercept) {
                queryHook.postInvoke(null, 240004, "android/content/ContentResolver", "query", contentResolver,
                        objArr2, extraInfo2, false);
                cursor = (Cursor) preInvoke2.returnValue;
            } else {
                cursor = contentResolver.query(contentUri, strArr, null, null, null);
                queryHook.postInvoke(cursor, 240004, "android/content/ContentResolver", "query", contentResolver,
                        objArr2, extraInfo2, true);
            }
            // A null cursor leaves both maps empty, and the scan event is still sent with those
            // empty counts.
            if (cursor != null) {
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("duration");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("mime_type");
                    while (cursor.moveToNext()) {
                        cursor.getLong(columnIndexOrThrow);
                        // An entry with a null mime type is left out of the format counts and
                        // itemDuration but still lands in a duration bucket.
                        String mimeType = cursor.isNull(columnIndexOrThrow3) ? null
                                : cursor.getString(columnIndexOrThrow3);
                        Long duration = cursor.isNull(columnIndexOrThrow2) ? null
                                : cursor.getLong(columnIndexOrThrow2);
                        // A null duration becomes -1, which routes the entry to the "-1m" bucket
                        // below.
                        long durationMs = duration != null ? duration : -1L;
                        if (mimeType != null) {
                            itemDuration += durationMs / 1000;
                            Integer formatCount = (Integer) linkedHashMap2.get(mimeType);
                            linkedHashMap2.put(mimeType, (formatCount != null ? formatCount : 0) + 1);
                        }
                        String durationBucket;
                        if (durationMs == -1L) {
                            durationBucket = "-1m";
                        } else {
                            // Buckets truncate to whole minutes: 119,999 ms gives 119 s and bucket
                            // "1m", while 120,000 ms gives "2m".
                            durationBucket = (int) (durationMs / 1000 / 60) + "m";
                        }
                        Integer bucketCount = (Integer) linkedHashMap3.get(durationBucket);
                        linkedHashMap3.put(durationBucket, (bucketCount != null ? bucketCount : 0) + 1);
                    }
                } catch (Throwable th) {
                    // On any error inside the loop the cursor is passed with the error to
                    // CloseHelper.closeFinally and the error is rethrown to the outer catch; a
                    // normal pass closes it on the next line instead.
                    CloseHelper.closeFinally(cursor, th);
                    throw th;
                }
                cursor.close();
            }
        } catch (Throwable ignored) {
        }
        HashMap linkedHashMap4 = new LinkedHashMap<>();
        // Every value in the event map is a String; video_formats and duration_count are built by
        // mapping each map entry with AccountComparator(6) or (7) and joining the results with
        // ",".
        linkedHashMap4.put("available_video_count", String.valueOf(ListUtils2.count(linkedHashMap2.values())));
        linkedHashMap4.put("item_duration", String.valueOf(itemDuration));
        linkedHashMap4.put("video_formats", ListUtils2.join(ListUtils2.map(linkedHashMap2.entrySet(),
                new AccountComparator(6)), ",", null, null, StringTable.get(57), 30));
        linkedHashMap4.put("duration_count", ListUtils2.join(ListUtils2.map(linkedHashMap3.entrySet(),
                new AccountComparator(7)), ",", null, null, StringTable.get(58), 30));
        EventReporter.report("scan_user_video", linkedHashMap4);
        long currentTimeMillis = System.currentTimeMillis();
        // Reached only after a granted permission and the scan report, so a denied permission or
        // an error thrown from reporting leaves the previous time in place.
        this.lastReportTime.setValue(this, propertyDelegates[0], currentTimeMillis);
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final TriggerType triggerType() {
        // The trigger is fixed to TASK_APP_BACKGROUND instead of coming from TriggerTypes.of(this)
        // as in the sibling tasks.
        return TriggerType.TASK_APP_BACKGROUND;
    }

    @Override
    public final TaskType type() {
        return TaskType.APP_BACKGROUND;
    }
}
