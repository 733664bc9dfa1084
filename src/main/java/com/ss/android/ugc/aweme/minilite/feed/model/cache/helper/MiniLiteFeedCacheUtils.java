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

/**
 * Downloads a feed item's first play URL into the app cache directory under "feedCache". The
 * cached file is named after the item's aid.
 */
public final class MiniLiteFeedCacheUtils {
    public static final MiniLiteFeedCacheUtils INSTANCE = new MiniLiteFeedCacheUtils();

    /**
     * Returns the cached file path, or null when aid or URL is missing, the response fails or has
     * no body, or all three attempts fail.
     */
    public static String cacheVideo(Aweme aweme) throws FileNotFoundException {
        String aid = aweme.aid;
        if (aid == null) {
            return null;
        }
        List<String> list;
        Video video = aweme.video;
        String str3 = null;
        UrlModel playAddr = video != null ? video.playAddr : null;
        if (!(playAddr == null || (list = playAddr.urlList) == null)) {
            str3 = (String) CollectionsKt.firstOrNull(list);
        }
        if (TextUtils.isEmpty(str3)) {
            return null;
        }
        Response<ResponseBody> response;
        // Any throwable from the download ends in a null return rather than propagating.
        try {
            response = executeDownload(str3);
        } catch (Throwable th) {
            response = null;
        }
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        // Every call uses the same temp name, "temp", inside feedCache.
        String cacheFilePath = getCacheFilePath("temp");
        if (cacheFilePath == null) {
            return null;
        }
        String str2 = getCacheFilePath(aid);
        if (str2 == null) {
            return null;
        }
        // Up to three attempts: write the body into a temp file, then copy it into the cache file
        for (int i = 0; i < 3; i++) {
            InputStream stream = response.body().byteStream();
            if (stream == null) {
                continue;
            }
            Headers headers = response.raw().headers();
            // -1 means the length is unknown, and then both size checks are skipped. If several
            // Content-Length headers exist, the last one wins. An unparsable value resets the
            // length to -1.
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
                    tempOut = new FileOutputStream(cacheFilePath);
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
                    // With a known length, a short file is dropped and the loop retries. Example:
                    // the header says 5000, the temp file holds 4000, so it is deleted.
                    if (contentLength > 0L && new File(cacheFilePath).length() != contentLength) {
                        // Incomplete download
                        new File(cacheFilePath).delete();
                    } else {
                        tempIn = new FileInputStream(cacheFilePath);
                        cacheOut = new FileOutputStream(str2);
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
                        // The copy gets the same size check. On a mismatch, both the cache file
                        // and the temp file are removed.
                        if (contentLength <= 0L || new File(str2).length() == contentLength) {
                            saved = true;
                        } else {
                            new File(str2).delete();
                            new File(cacheFilePath).delete();
                        }
                    }
                } catch (Throwable th) {
                    // The attempt failed; the streams are closed below
                }
                // On failure, every stream opened so far is closed, including the response stream.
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
            // tempOut and tempIn were already closed above, and errors from closing again are
            // ignored.
            if (saved) {
                try {
                    tempOut.close();
                    tempIn.close();
                    cacheOut.close();
                    stream.close();
                } catch (Throwable ignored) {
                }
                return str2;
            }
        }
        return null;
    }

    public static Response<ResponseBody> executeDownload(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return null;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Pair<String, String> parseUrl = UrlUtils.parseUrl(str, linkedHashMap);
        if (parseUrl != null) {
            String str2 = (String) parseUrl.first;
            String str3 = (String) parseUrl.second;
            if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
                return null;
            }
            // A new client is built per call, with an interceptor that tags each request as a
            // feed-cache download.
            NetworkRequestConfig builder = RetrofitFactory.getInstance().createRetrofitBuilder(str2);
            ((ArrayList) builder.interceptors).add(MiniLiteFeedCacheUtils$downloadVideo$retrofit$1.INSTANCE);
            // Without the default settings: the common params interceptor is left out of this client.
            builder.enabled = false;
            return builder.build().retrofit.create(VideoDownloadApi.class).download(str3, linkedHashMap).execute();
        }
        return null;
    }

    /**
     * Returns null for an empty name and throws on a null one. Creates feedCache if it is missing,
     * but the mkdir result is not checked.
     */
    public static String getCacheFilePath(String str) {
        if (str.length() == 0) {
            return null;
        }
        File cacheDir = AppContextManager.application.getCacheDir();
        String absolutePath = cacheDir != null ? cacheDir.getAbsolutePath() : null;
        if (absolutePath != null) {
            String str2 = absolutePath + File.separator + "feedCache";
            File file = new File(str2);
            if (!file.exists()) {
                file.mkdir();
            }
            if (str2 != null) {
                return str2 + File.separator + str;
            }
            return null;
        }
        return null;
    }

    public interface VideoDownloadApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String str, @QueryMap Map<String, String> map);
    }
}
