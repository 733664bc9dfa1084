/*
 * Downloads an image through Retrofit with a bounded number of attempts and decodes it into a
 * Bitmap, recording the outcome in the shared result JSON. The Retrofit API is built once from the
 * first URL seen and cached in a static field for all instances. Per image type it writes a
 * success flag and retry count, and appendError accumulates one-line error summaries under
 * error_msg. result must be assigned before downloadImage runs, since every outcome is written
 * into it.
 */
package com.ss.android.ugc.aweme.minilite.remotepush.manager;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushImageDownloadTask {
    public static DownloadImageApi downloadApi;
    public JSONObject result;

    public interface DownloadImageApi {
        @GET
        Call<ResponseBody> downloadImageWithUrl(@Url String url);
    }

    /**
     * Returns the prefix followed by the first line of the stack trace, which carries the
     * exception's class and message; with no newline only the prefix is returned.
     */
    public static String appendStackTraceSummary(String prefix, Exception exception) {
        String stackTraceStr = Log.getStackTraceString(exception);
        if (!TextUtils.isEmpty(stackTraceStr)) {
            int index = stackTraceStr.indexOf("\n");
            if (index >= 0) {
                return new StringBuilder()
                        .append(prefix)
                        .append(stackTraceStr.substring(0, index))
                        .toString();
            }
        }
        return prefix;
    }

    /**
     * Tries up to maxRetries times. Success on the third attempt records _download_result 1 and
     * _retry_time 2; total failure records 0 and maxRetries - 1, so maxRetries 3 also gives 2.
     */
    public final Bitmap downloadImage(int maxRetries, String imageType, String imageUrl)
            throws JSONException {
        int attempt = 0;
        for (; ; ) {
            Bitmap bitmap = null;
            if (attempt >= maxRetries) {
                break;
            }
            if (downloadApi == null) {
                // Built lazily once and shared by all later calls and instances.
                downloadApi = RetrofitFactory.getInstance().createBuilder(imageUrl).build().retrofit.create(DownloadImageApi.class);
            }
            try {
                // A failing call or null body throws and is logged; a body that is not a decodable
                // image yields null without an error entry, and both cases retry.
                bitmap = BitmapFactory.decodeStream(downloadApi.downloadImageWithUrl(imageUrl).execute().body().byteStream());
            } catch (Exception e) {
                appendError(appendStackTraceSummary("error_scene_download: ", e));
            }
            if (bitmap != null) {
                this.result.put(imageType + "_download_result", 1);
                this.result.put(imageType + "_retry_time", attempt);
                return bitmap;
            }
            attempt++;
        }
        this.result.put(imageType + "_download_result", 0);
        this.result.put(imageType + "_retry_time", maxRetries - 1);
        return null;
    }

    /**
     * Appends the message plus a newline to error_msg; if error_msg is not already present,
     * getString throws and the message is dropped.
     */
    public final void appendError(String errorMsg) {
        try {
            errorMsg = (this.result.getString("error_msg") + errorMsg) + "\n";
            this.result.put("error_msg", errorMsg);
        } catch (Exception e) {
        }
    }
}
