/*
 * Fans each image-pipeline callback out to the listeners gathered at construction, calling them in
 * list order. Every notification loop catches an Exception from each listener and continues, so
 * one failing listener neither stops the rest nor reaches the caller. The queries differ:
 * requiresExtraMap answers true as soon as any listener does, and extractEncodedBytes delegates to
 * the first listener that can decode a stream.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CompositeListener extends BaseCallback {
    /**
     * Filled once by a constructor with nulls removed; each loop reads its size once before
     * iterating.
     */
    public final List<RequestListener> listeners;

    /**
     * Null entries are skipped, so listeners a, null and b give [a, b]; a null array fails on its
     * length.
     */
    public CompositeListener(RequestListener... requestListeners) {
        this.listeners = new ArrayList(requestListeners.length);
        for (RequestListener requestListener : requestListeners) {
            if (requestListener != null) {
                this.listeners.add(requestListener);
            }
        }
    }

    /**
     * Filters nulls like the array form; call order follows the set's iterator, so an unordered
     * set gives no fixed order.
     */
    public CompositeListener(Set<RequestListener> set) {
        this.listeners = new ArrayList(set.size());
        for (RequestListener requestListener : set) {
            if (requestListener != null) {
                this.listeners.add(requestListener);
            }
        }
    }

    @Override
    public final void onProducerStart(String str, String str2) {
        // An exception from one listener is discarded and the loop moves on to the next index.
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ProducerListener producerListener = this.listeners.get(i);
            try {
                producerListener.onProducerStart(str, str2);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onProducerFinishWithSuccess(String str, String str2, Map<String, String> map) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ProducerListener producerListener = this.listeners.get(i);
            try {
                producerListener.onProducerFinishWithSuccess(str, str2, map);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onProducerFinishWithFailure(String str, Throwable th, String str2, Map map) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ProducerListener producerListener = this.listeners.get(i);
            try {
                producerListener.onProducerFinishWithFailure(str, th, str2, map);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onProducerFinishWithCancellation(String str) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ProducerListener producerListener = this.listeners.get(i);
            try {
                producerListener.onProducerFinishWithCancellation(str);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onProducerEvent(String str, String str2, boolean z) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ProducerListener producerListener = this.listeners.get(i);
            try {
                producerListener.onProducerEvent(str, str2, z);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onUltimateProducerReached(String str, String str2, Map<String, String> map) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ProducerListener producerListener = this.listeners.get(i);
            try {
                producerListener.onUltimateProducerReached(str, str2, map);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean requiresExtraMap(String str) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            if (this.listeners.get(i).requiresExtraMap(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onRequestStart(ImageRequest imageRequest, String str, boolean z) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            RequestListener requestListener = this.listeners.get(i);
            try {
                requestListener.onRequestStart(imageRequest, str, z);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onRequestEvent(ImageRequest imageRequest, String str, boolean z) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            RequestListener requestListener = this.listeners.get(i);
            try {
                // Only listeners that are BaseCallback instances receive request events; others
                // are skipped.
                if (requestListener instanceof BaseCallback) {
                    ((BaseCallback) requestListener).onRequestEvent(imageRequest, str, z);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onRequestSuccess(ImageRequest imageRequest, Object obj, String str, boolean z) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            RequestListener requestListener = this.listeners.get(i);
            try {
                requestListener.onRequestSuccess(imageRequest, obj, str, z);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onRequestFailure(ImageRequest imageRequest, String str, Throwable th, boolean z) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            RequestListener requestListener = this.listeners.get(i);
            try {
                requestListener.onRequestFailure(imageRequest, str, th, z);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onRequestCancellation(String str) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            RequestListener requestListener = this.listeners.get(i);
            try {
                requestListener.onRequestCancellation(str);
            } catch (Exception e) {
            }
        }
    }

    public static void logInternalError(String str, Throwable th) {
    }

    /**
     * Only the first StreamDecoder among the listeners is used, and its result is returned even
     * when null. Its exceptions propagate, and with no decoder present the result is null.
     */
    public final byte[] extractEncodedBytes(InputStream inputStream) {
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            if (this.listeners.get(i) instanceof StreamDecoder) {
                return ((StreamDecoder) this.listeners.get(i)).decodeStream(inputStream);
            }
        }
        return null;
    }
}
