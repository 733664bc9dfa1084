// Stand-in for the image pipeline of ByteDance's Fresco fork (Fresco's ImagePipeline; not published): fetches an http(s) image over the app's OkHttp client (RetrofitFactory's), decodes it with BitmapFactory and keeps the decoded bitmaps in a memory cache by URI; other schemes fail.
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import com.facebook.imagepipeline.request.ImageRequest;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    // Decoded bitmaps by source URI, up to an eighth of the heap (in bytes).
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Fetches the decoded image of request for callerContext (the view it is for); the result holds a Bitmap. */
    public ListenableResult<Object> fetch(ImageRequest request, Object callerContext) {
        Uri uri = request.mSourceUri;
        String key = String.valueOf(uri);
        FetchResult result = new FetchResult();
        Bitmap cached = memoryCache.get(key);
        String scheme = uri == null ? null : uri.getScheme();
        if (cached != null) {
            result.complete(cached, null);
        } else if (!"http".equals(scheme) && !"https".equals(scheme)) {
            // Reached for any scheme but http and https, though Fresco's pipeline also loads file,
            // content, asset, res and data URIs.
            result.complete(null, new IOException("no fetcher for " + uri));
        } else {
            result.call = RetrofitFactory.getInstance().client.newCall(new Request.Builder().url(key).build());
            result.call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    result.complete(null, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        Bitmap bitmap = response.isSuccessful() && body != null ? BitmapFactory.decodeStream(body.byteStream()) : null;
                        if (bitmap != null) {
                            memoryCache.put(key, bitmap);
                        }
                        result.complete(bitmap, bitmap != null ? null : new IOException("HTTP " + response.code() + ", no image: " + key));
                    }
                }
            });
        }
        return result;
    }

    private static final class FetchResult implements ListenableResult<Object> {
        // Listeners added before completion, each as its notification.
        private final List<Runnable> listeners = new ArrayList<>();
        volatile Call call;
        private Bitmap bitmap;
        private Throwable error;
        private boolean complete;
        private boolean closed;

        void complete(Bitmap bitmap, Throwable error) {
            List<Runnable> waiting;
            synchronized (this) {
                if (closed) {
                    return;
                }
                this.bitmap = bitmap;
                this.error = error;
                complete = true;
                waiting = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Runnable notification : waiting) {
                notification.run();
            }
        }

        private void notify(ResultObserver<Object> listener, Executor executor) {
            executor.execute(() -> {
                if (error == null) {
                    listener.onSuccess(this);
                } else {
                    listener.onFailure(this);
                }
            });
        }

        @Override
        public void addListener(ResultObserver<Object> listener, Executor executor) {
            synchronized (this) {
                if (!complete) {
                    listeners.add(() -> notify(listener, executor));
                    return;
                }
            }
            notify(listener, executor);
        }

        /** Closing a fetch that has not completed cancels it; its listeners hear nothing more. */
        @Override
        public synchronized boolean close() {
            boolean wasOpen = !closed;
            closed = true;
            // Fresco's AbstractDataSource calls onCancellation on its subscribers when it is
            // closed before finishing, but here they are dropped without any call.
            listeners.clear();
            if (!complete && call != null) {
                call.cancel();
            }
            return wasOpen;
        }

        @Override
        public synchronized Object getResult() {
            // Fresco releases its result on close, after which getResult gives null, but this
            // bitmap stays readable after close.
            return bitmap;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public synchronized Throwable getException() {
            return error;
        }

        @Override
        public synchronized boolean isClosed() {
            return closed;
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }
    }
}
