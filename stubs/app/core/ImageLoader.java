// Stand-in for the image pipeline of ByteDance's Fresco fork (Fresco's ImagePipeline; not published): this build has no pipeline to decode or download with, so every fetch ends in a failure that names the request.
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Fetches the decoded image of request for callerContext (the view it is for). */
    public ListenableResult<Object> fetch(ImageRequest request, Object callerContext) {
        return new FailedResult(new IOException("no image pipeline for " + request.mSourceUri));
    }

    private static final class FailedResult implements ListenableResult<Object> {
        private final Throwable error;
        private boolean closed;

        FailedResult(Throwable error) {
            this.error = error;
        }

        @Override
        public void addListener(ResultCallback9<Object> listener, Executor executor) {
            executor.execute(() -> listener.onFailure(this));
        }

        @Override
        public synchronized boolean close() {
            boolean wasOpen = !closed;
            closed = true;
            return wasOpen;
        }

        @Override
        public Object getResult() {
            return null;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public Throwable getException() {
            return error;
        }

        @Override
        public synchronized boolean isClosed() {
            return closed;
        }

        @Override
        public boolean isComplete() {
            return true;
        }
    }
}
