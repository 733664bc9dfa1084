/*
 * Imports WebView cookies in one pass. It optionally flushes WebView, picks the first existing
 * cookie database among candidate paths under the app's data directory, reads the cookies table of
 * a temporary copy into Cookie objects, and saves each one into CookieHolder's store. Each step
 * that can end the attempt sets its own SyncResult. Whatever the outcome, the run then writes the
 * result ordinal, time, chosen path index, cost and any error to keva, and passes the same figures
 * to CookieDbUtils.reportStats.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies cookies from the WebView's on-disk database into the CookieHolder store. It records the
 * outcome in Keva and in the stats.
 */
public final class WebViewCookieImportTask implements Runnable {
    /**
     * Supplies the data directory, the process name and the base for the temporary copy.
     */
    public final Context context;
    public final CookieInitTiming cookieMode;

    public WebViewCookieImportTask(Context ctx, CookieInitTiming mode) {
        this.context = ctx;
        this.cookieMode = mode;
    }

    @Override
    public final void run() {
        Context ctx = context;
        CookieInitTiming mode = cookieMode;
        // Wall-clock start. The cost below covers the whole run, including flush, copy, query and
        // saves.
        long start = System.currentTimeMillis();
        // Stays null until the first kept row, so null and an empty list both mean no cookies.
        // Both are tested alike with CollectionUtils.isEmpty.
        List<Cookie> cookies = null;
        // Flushing writes WebView's in-memory cookies to disk before the file is copied. It is
        // skipped when the mode is DISABLED.
        if (mode != CookieInitTiming.DISABLED) {
            try {
                // Any Throwable from the flush is swallowed, so the import still reads whatever is
                // already on disk.
                CookieManager.getInstance().flush();
            } catch (Throwable ignore) {
            }
        }

        // 0 is also the first candidate's index, so a stored 0 points to the first path only when
        // the result is not WEBVIEW_DB_NOT_EXIST.
        int dbPathIndex = 0;
        // Only the two catch blocks set this. getMessage may return null, which later counts as no
        // error and erases the stored one.
        String errMsg = "";
        Cursor cursor = null;

        SyncResult result;
        // Candidate locations are in priority order. Process-specific ones come first and are
        // added only when the process name is known.
        List<String> potentialPaths = new ArrayList<>();
        // If the data directory or process name lookup throws, nothing has been added yet. The
        // list stays empty and the result becomes WEBVIEW_DB_NOT_EXIST.
        try {
            String v2path;
            // getDataDir exists from API 24 on; older versions read dataDir from ApplicationInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                v2path = ctx.getDataDir().getAbsolutePath();
            } else {
                v2path = ctx.getApplicationInfo().dataDir;
            }

            String processName = ProcessUtils.getCurProcessName(ctx);
            if (!TextUtils.isEmpty(processName)) {
                // With data directory D and process name p, index 2 is
                // D/app_webview_p/Default/Cookies.
                potentialPaths.add(v2path + "/app_webviewbytedance_" + processName + "/Cookies");
                potentialPaths.add(v2path + "/app_ttwebview_bytedance_" + processName + "/cookie/Cookies");
                potentialPaths.add(v2path + "/app_webview_" + processName + "/Default/Cookies");
                potentialPaths.add(v2path + "/hws_app_webview_" + processName + "/Default/Cookies");
            }

            // The two generic paths sit at indexes 4 and 5 when a process name was found, but at 0
            // and 1 without one, so the same stored index can name different files.
            potentialPaths.add(v2path + "/app_webview/Default/Cookies");
            potentialPaths.add(v2path + "/hws_app_webview/Default/Cookies");
        } catch (Throwable ignore) {
        }

        String dbPath = null;
        Iterator pathIterator = potentialPaths.iterator();

        String cacheDbPath;
        // The first existing file wins and its index is recorded. The index stays 0 when no file
        // exists.
        while (pathIterator.hasNext()) {
            cacheDbPath = (String) pathIterator.next();
            if (new File(cacheDbPath).exists()) {
                dbPath = cacheDbPath;
                dbPathIndex = potentialPaths.indexOf(cacheDbPath);
                break;
            }
        }

        if (TextUtils.isEmpty(dbPath)) {
            result = SyncResult.WEBVIEW_DB_NOT_EXIST;
        } else {
            File cacheDbFile = null;
            try {
                // Rows are read from a copy in the cache directory, not from the live file.
                cacheDbFile = CookieDbUtils.copyCookieDb(ctx, dbPath);
                if (!cacheDbFile.exists()) {
                    result = SyncResult.TEMP_DB_NOT_EXIST;
                } else {
                    SQLiteDatabase db = null;

                    try {
                        // Flag 17 is OPEN_READONLY (1) plus NO_LOCALIZED_COLLATORS (16).
                        db = SQLiteDatabase.openDatabase(cacheDbFile.getAbsolutePath(), (SQLiteDatabase.CursorFactory) null, 17);
                        // Reads every column of every row. A missing cookies table throws and is
                        // reported as QUERY_DB_FAILED.
                        cursor = db.query("cookies", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                        // moveToFirst is false for an empty table, so cookies stays null and the
                        // result is EMPTY_COOKIE_DB.
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                // Chromium stores microseconds since 1601-01-01; convert to epoch milliseconds
                                long expiry = cursor.getLong(cursor.getColumnIndexOrThrow("expires_utc"));
                                // Zero or negative means no expiry, mapped to -1, which saveCookie
                                // accepts.
                                if (expiry <= 0L) {
                                    expiry = -1L;
                                } else {
                                    // For example, 13,300,000,000,000,000 / 1000 =
                                    // 13,300,000,000,000, and minus 11,644,473,600,000 that gives
                                    // 1,655,526,400,000 ms.
                                    expiry = expiry / 1000L - 11644473600000L;
                                    // A converted time still in the future is kept as an
                                    // epoch-millisecond expiry. A time already past skips the row.
                                    if (expiry > 0L) {
                                        if (expiry > 0L && expiry < System.currentTimeMillis()) {
                                            // In a do-while, continue jumps to moveToNext, so an
                                            // expired row is skipped without ending the loop.
                                            continue;
                                        }
                                    } else {
                                        // Converted times at or before the epoch become 0.
                                        expiry = 0L;
                                    }
                                }

                                String name = CookieDbUtils.getColumnString(cursor, "name");
                                // Rows without a name or host are dropped. A missing value becomes
                                // "" and a missing path becomes "/".
                                if (!TextUtils.isEmpty(name)) {
                                    String value = CookieDbUtils.getColumnString(cursor, "value");
                                    if (TextUtils.isEmpty(value)) {
                                        value = "";
                                    }

                                    String domain = CookieDbUtils.getColumnString(cursor, "host_key");
                                    if (!TextUtils.isEmpty(domain)) {
                                        String path = CookieDbUtils.getColumnString(cursor, "path");
                                        if (TextUtils.isEmpty(path)) {
                                            path = "/";
                                        }

                                        // Only the value 1 counts as secure; any other number
                                        // gives false.
                                        boolean secure = cursor.getInt(cursor.getColumnIndexOrThrow("is_secure")) == 1;
                                        Cookie cookie = new Cookie();
                                        cookie.name = name;
                                        cookie.value = value;
                                        // A host without a leading dot is marked host-only.
                                        cookie.setDomain(domain, !domain.startsWith("."));
                                        cookie.path = path;
                                        cookie.secure = secure;
                                        // The created time is the moment of import, not a value
                                        // read from the row.
                                        cookie.setCreatedTime(String.valueOf(System.currentTimeMillis()), true);
                                        cookie.expiry = expiry;
                                        if (cookies == null) {
                                            cookies = new ArrayList<>();
                                        }

                                        cookies.add(cookie);
                                    }
                                }
                            } while (cursor.moveToNext());
                        }

                        // A table with no rows, or only expired or invalid rows, reports
                        // EMPTY_COOKIE_DB.
                        result = CollectionUtils.isEmpty(cookies) ? SyncResult.EMPTY_COOKIE_DB : SyncResult.SUCCESS;
                    } catch (Throwable ex) {
                        // Rows collected before the exception stay in cookies and are still saved
                        // below.
                        result = SyncResult.QUERY_DB_FAILED;
                        errMsg = ex.getMessage();
                    } finally {
                        // Cursor, database and copy are each released in their own try, so a
                        // failure closing one does not stop the next.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable ignore) {
                            }
                        }

                        if (db != null) {
                            try {
                                db.close();
                            } catch (Throwable ignore) {
                            }
                        }

                        // The temporary copy is removed whatever the query outcome.
                        if (cacheDbFile != null) {
                            try {
                                cacheDbFile.delete();
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            } catch (Throwable ex) {
                // Only copyCookieDb and the exists check reach this catch, because the inner catch
                // has already handled query errors.
                result = SyncResult.WEBVIEW_DB_COPY_FAILED;
                errMsg = ex.getMessage();
            }
        }

        // Each save is caught on its own, so one failing cookie does not stop the rest.
        if (!CollectionUtils.isEmpty(cookies)) {
            Iterator cookieIterator = cookies.iterator();

            while (cookieIterator.hasNext()) {
                Cookie cookie = (Cookie) cookieIterator.next();
                if (cookie != null) {
                    try {
                        // The store is read again for every cookie. When it is null nothing is
                        // saved, yet the result, count and stats still report the cookies as
                        // found.
                        CookieStore cookieStore = CookieHolder.INSTANCE.cookieStore;
                        if (cookieStore != null) {
                            cookieStore.saveCookie(cookie);
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        }

        // One timestamp ends the cost interval and serves as both the stored sync time and the
        // stats time.
        long ts = System.currentTimeMillis();
        long cost = ts - start;
        // The ordinal is stored and reported, so the order of SyncResult matters.
        int resultVal = result.ordinal();
        // Stays 0 unless cookies were found. In that case reportStats gets 0 even though keva may
        // still hold an older cookie_sync_count.
        long count = 0L;
        CookieDbUtils.keva.storeInt("cookie_sync_result", resultVal);
        CookieDbUtils.keva.storeLong("cookie_last_sync_time", ts);
        CookieDbUtils.keva.storeInt("cookie_db_path_index", dbPathIndex);
        CookieDbUtils.keva.storeLong("cookie_sync_cost_ms", cost);
        if (!CollectionUtils.isEmpty(cookies)) {
            count = (long) cookies.size();
            // The count is written only when cookies were found; otherwise an earlier stored count
            // remains.
            if (count > 0L) {
                CookieDbUtils.keva.storeLong("cookie_sync_count", count);
            }
        }

        // An error stored by an earlier run is erased when this run has none.
        if (!TextUtils.isEmpty(errMsg)) {
            CookieDbUtils.keva.storeString("cookie_synced_error", errMsg);
        } else {
            CookieDbUtils.keva.erase("cookie_synced_error");
        }

        // Called on every run, whatever the result, with the values just stored in keva, except
        // that the count is passed even when it is 0.
        CookieDbUtils.reportStats(ts, false, cost, resultVal, count, dbPathIndex, errMsg);
    }
}
