/*
 * Turns template resource metadata into a FetchResult and queues template loading on a background
 * executor. fetchAsync returns at once after submitting a task that receives the request, this
 * fetcher, the result and the callback. applyMetaData maps a ResourceMeta and ResourceSource onto
 * result fields, reading a stream body fully into memory, and applyException marks a result as
 * failed. fetchSync and cancel do nothing.
 */
package com.ss.android.ugc.aweme.hybrid.resource;

import X.ByteArraySource;
import X.ExecutorProvider;
import X.FetchRequest;
import X.FetchResult;
import X.FileResourceBody;
import X.FileSource;
import X.ResourceBody;
import X.ResourceMeta;
import X.ResourceSource;
import X.StreamResourceBody;
import X.StreamUtils;
import X.TaskExecutor2;

import Y.ACallableS4S0400000_2;

import com.bytedance.forest.Forest;
import com.bytedance.forest.chain.fetchers.ResourceFetcher;
import com.ss.android.ugc.aweme.api.IUltharLynxTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UltraTemplateFetcher extends ResourceFetcher {
    public UltraTemplateFetcher(Forest forest) {
        super(forest);
    }

    /**
     * Only the success flag changes; the throwable is not recorded on the result.
     */
    public final void applyException(Throwable th, FetchResult fetchResult) {
        fetchResult.success = false;
    }

    public final void applyMetaData(ResourceMeta resourceMeta, ResourceSource resourceSource, FetchResult fetchResult, IUltharLynxTracker iUltharLynxTracker) {
        try {
            ResourceBody resourceBody = resourceMeta.body;
            // The body is narrowed by instanceof checks; a body of any other type leaves both
            // variables null, so no content is read and success is never set.
            boolean z = resourceBody instanceof StreamResourceBody;
            if (!z) {
                resourceBody = null;
            }
            StreamResourceBody streamResourceBody2 = (StreamResourceBody) resourceBody;
            ResourceBody resourceBody2 = resourceMeta.body;
            if (!(resourceBody2 instanceof FileResourceBody)) {
                resourceBody2 = null;
            }
            FileResourceBody fileResourceBody = (FileResourceBody) resourceBody2;
            byte[] bArr = null;
            String str = "";
            String str2 = null;
            if (streamResourceBody2 != null) {
                InputStream inputStream = streamResourceBody2.stream;
                if (inputStream != null) {
                    // The whole stream is read into a byte array, so the template is held entirely
                    // in memory.
                    bArr = StreamUtils.readBytes(inputStream);
                }
                // A null source type leaves str as the empty string, which matches neither
                // "memory" nor "builtin".
                String str3 = streamResourceBody2.sourceType;
                if (str3 != null) {
                    str = str3;
                }
            } else if (fileResourceBody != null) {
                StreamUtils.readBytes(new FileInputStream((File) null));
                throw null;
            }
            boolean equals = str.equals("memory");
            boolean equals2 = str.equals("builtin");
            // The tracker is optional; when it is null, only the result is updated.
            if (iUltharLynxTracker != null) {
                iUltharLynxTracker.setFromMemory(equals);
                iUltharLynxTracker.setFromBuiltin(equals2);
            }
            fetchResult.filePath = str2;
            // Locale.ENGLISH keeps lowercasing independent of the device locale. Example: source
            // type "Memory" becomes "memory" here, yet setFromMemory received false because the
            // check above is case-sensitive.
            fetchResult.source = str.toLowerCase(Locale.ENGLISH);
            fetchResult.cached = resourceSource.name;
            fetchResult.extra = resourceSource.version;
            // In-memory bytes take priority over a file path as the content source.
            if (bArr != null) {
                fetchResult.success = true;
                fetchResult.setSource(new ByteArraySource(bArr));
            } else if (str2 != null) {
                fetchResult.success = true;
                fetchResult.setSource(new FileSource(new File(str2)));
            }
        } catch (Throwable th) {
            // Any throwable, including a checked IOException from reading, propagates unchanged
            // rather than being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void fetchAsync(FetchRequest fetchRequest, FetchResult fetchResult, Function1<? super FetchResult, Unit> function1) {
        // The task runs on the executor from ExecutorProvider, so the callback fires after
        // fetchAsync has returned.
        TaskExecutor2.execute(new ACallableS4S0400000_2(fetchRequest, this, fetchResult, function1, 1), ExecutorProvider.getExecutor(), null);
    }

    @Override
    public void fetchSync(FetchRequest fetchRequest, FetchResult fetchResult) {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable
        // escapes; the RuntimeException return type lets callers write throw sneakyThrow(th) as a
        // statement that ends the method.
        throw (T) thrown;
    }
}
