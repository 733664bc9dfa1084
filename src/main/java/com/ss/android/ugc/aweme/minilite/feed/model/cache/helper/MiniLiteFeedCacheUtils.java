/*
 * Downloads a feed item's first play URL and stores it as a file under the app's cache directory,
 * returning that file's path or null. cacheVideo picks the URL, getCacheFilePath builds the temp
 * and final paths, and executeDownload runs a synchronous streaming request through a dedicated
 * Retrofit client carrying the header-adding interceptor. The body is first written to a fixed
 * "temp" file, checked against Content-Length, and then copied to a file named after the item's
 * aid. Every failure ends in null rather than an exception.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.cache.helper;

import app.core.AppContextManager;
import app.core.NetworkRequestConfig;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.Video;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public final class MiniLiteFeedCacheUtils {
    public static final MiniLiteFeedCacheUtils INSTANCE = new MiniLiteFeedCacheUtils();

    /**
     * Returns null when the aid is missing, the video has no play URL, the request fails or has no
     * body, or no attempt produces a file of the expected size.
     */
    public static String cacheVideo(Aweme aweme) throws FileNotFoundException {
        String aid = aweme.aid;
        if (aid == null) {
            return null;
        }
        List<String> urlList;
        Video video = aweme.video;
        String playUrl = null;
        UrlModel playAddr = video != null ? video.playAddr : null;
        // Only the first entry of the play address list is tried; an empty list leaves playUrl
        // null.
        if (!(playAddr == null || (urlList = playAddr.urlList) == null)) {
            playUrl = CollectionsKt.firstOrNull(urlList);
        }
        if (TextUtils.isEmpty(playUrl)) {
            return null;
        }
        Response<ResponseBody> response;
        // Any throwable from the download ends in a null return rather than propagating.
        try {
            response = executeDownload(playUrl);
        } catch (Throwable th) {
            response = null;
        }
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        // Both paths sit in the same feedCache directory, and the final file name is the aid
        // itself.
        String tempPath = getCacheFilePath("temp");
        if (tempPath == null) {
            return null;
        }
        String cachePath = getCacheFilePath(aid);
        if (cachePath == null) {
            return null;
        }
        // Up to three attempts: write the body into a temp file, then copy it into the cache file
        for (int i = 0; i < 3; i++) {
            InputStream stream = response.body().byteStream();
            if (stream == null) {
                continue;
            }
            Headers headers = response.raw().headers();
            // The last Content-Length header wins; for example "1048576" gives 1048576, while a
            // missing or non-numeric value leaves -1, which turns off both size checks below.
            long contentLength = -1L;
            if (headers != null && headers.size() != 0) {
                for (int h = 0; h < headers.size(); h++) {
                    if ("Content-Length".equalsIgnoreCase(headers.name(h))) {
                        Long length = StringsKt.toLongOrNull(headers.value(h));
                        contentLength = length != null ? length : -1L;
                    }
                }
            }
            boolean saved = false;
            FileOutputStream tempOut = null;
            FileInputStream tempIn = null;
            FileOutputStream cacheOut = null;
            try {
                try {
                    byte[] buffer = new byte[8192];
                    tempOut = new FileOutputStream(tempPath);
                    while (true) {
                        int read = stream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        if (read > 0) {
                            tempOut.write(buffer, 0, read);
                        }
                    }
                    tempOut.close();
                    // For example, with a Content-Length of 1000 and a temp file of 900 bytes, the
                    // temp file is deleted and this attempt is not saved.
                    if (contentLength > 0L && new File(tempPath).length() != contentLength) {
                        // Incomplete download
                        new File(tempPath).delete();
                    } else {
                        tempIn = new FileInputStream(tempPath);
                        cacheOut = new FileOutputStream(cachePath);
                        byte[] copyBuffer = new byte[1024];
                        while (true) {
                            int read = tempIn.read(copyBuffer);
                            if (read < 0) {
                                break;
                            }
                            cacheOut.write(copyBuffer, 0, read);
                        }
                        tempIn.close();
                        cacheOut.close();
                        // The copy is checked again, and on a mismatch both files are removed so
                        // that no partial cache file is left behind.
                        if (contentLength <= 0L || new File(cachePath).length() == contentLength) {
                            saved = true;
                        } else {
                            new File(cachePath).delete();
                            new File(tempPath).delete();
                        }
                    }
                } catch (Throwable th) {
                    // The attempt failed; the streams are closed below
                }
                // A failed attempt closes whatever streams were opened, including the response
                // stream, before the loop tries again.
                if (!saved) {
                    if (tempOut != null) {
                        tempOut.close();
                    }
                    if (tempIn != null) {
                        tempIn.close();
                    }
                    if (cacheOut != null) {
                        cacheOut.close();
                    }
                    stream.close();
                }
            } catch (Throwable th) {
                // Closing the streams failed; the attempt counts as failed
            }
            // Only a verified copy reaches this point, and any error while closing is ignored, so
            // the path is returned anyway.
            if (saved) {
                try {
                    tempOut.close();
                    tempIn.close();
                    cacheOut.close();
                    stream.close();
                } catch (Throwable ignored) {
                }
                return cachePath;
            }
        }
        return null;
    }

    /**
     * Blocks the calling thread until the response headers arrive. It returns null for an empty
     * URL or when the URL cannot be split into a non-empty base and path.
     */
    public static Response<ResponseBody> executeDownload(String url) throws IOException {
        if (url == null || url.length() == 0) {
            return null;
        }
        LinkedHashMap queryMap = new LinkedHashMap();
        // The returned pair is read as base URL and path, and queryMap is later passed on as the
        // request's query parameters.
        Pair<String, String> urlParts = UrlUtils.parseUrl(url, queryMap);
        if (urlParts != null) {
            String baseUrl = urlParts.first;
            String path = urlParts.second;
            if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(path)) {
                return null;
            }
            // Each call builds a new client for this base URL, with the header interceptor added
            // to its interceptor list.
            NetworkRequestConfig builder = RetrofitFactory.getInstance().createRetrofitBuilder(baseUrl);
            ((ArrayList) builder.interceptors).add(MiniLiteFeedCacheUtils$downloadVideo$retrofit$1.INSTANCE);
            // Without the default settings: the common params interceptor is left out of this client.
            builder.enabled = false;
            // Because of @Streaming the body is not buffered in memory, so cacheVideo must read it
            // and close it.
            return builder.build().retrofit.create(VideoDownloadApi.class).download(path, queryMap).execute();
        }
        return null;
    }

    /**
     * Returns cacheDir/feedCache/name, or null for an empty name or when the cache directory is
     * unavailable. It creates only the feedCache directory, not any parent, and does not check
     * whether the file itself exists.
     */
    public static String getCacheFilePath(String name) {
        if (name.length() == 0) {
            return null;
        }
        File cacheDir = AppContextManager.application.getCacheDir();
        String cacheDirPath = cacheDir != null ? cacheDir.getAbsolutePath() : null;
        if (cacheDirPath != null) {
            String feedCachePath = cacheDirPath + File.separator + "feedCache";
            File feedCacheDir = new File(feedCachePath);
            if (!feedCacheDir.exists()) {
                feedCacheDir.mkdir();
            }
            if (feedCachePath != null) {
                return feedCachePath + File.separator + name;
            }
            return null;
        }
        return null;
    }

    public interface VideoDownloadApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url, @QueryMap Map<String, String> queryMap);
    }
}
