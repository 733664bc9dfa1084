/*
 * Runs one download to completion on the calling thread, then, under the manager's monitor, either
 * starts the next name of the current batch or takes over the names queued meanwhile. The shared
 * state tells the rest of the code whether the dictionary is ready.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one dictionary into the dictionary folder (file name = version), checks its md5, and moves the download
 * queue on: the next name of the batch, else the names that arrived meanwhile.
 */
public final class DictDownloadRunnable implements Runnable {
    public final ZstdDictManager manager;
    public final DictState state;
    public final String dictName;
    public final String url;

    public DictDownloadRunnable(ZstdDictManager manager, DictState state, String dictName, String url) {
        this.manager = manager;
        this.state = state;
        this.dictName = dictName;
        this.url = url;
    }

    @Override
    public final void run() {
        // Stays false unless the body arrived, matched the md5 and was written to disk; every
        // other path, including any exception, counts as a failed download.
        boolean ok = false;
        try (Response response = RetrofitFactory.getInstance().client.newCall(new Request.Builder().url(this.url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                byte[] data = response.body().bytes();
                // The expected digest comes from the config entry, and the comparison ignores
                // case, so hex digests that differ only in letter case still match.
                if (this.state.info.md5.equalsIgnoreCase(Md5Hex.md5Bytes(data))) {
                    try (FileOutputStream out = new FileOutputStream(new File(this.manager.getDictDir(), this.dictName))) {
                        out.write(data);
                    }
                    // setData marks the state LOAD_SUCCESS, and the status is then overwritten
                    // with DOWNLOAD_SUCCESS under the same lock, so readers that take the lock
                    // never see the value in between.
                    synchronized (this.state.lock) {
                        this.state.setData(data);
                        this.state.status = DictLoadState.DOWNLOAD_SUCCESS;
                    }
                    ok = true;
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        // A failure records the time and raises the manager's failure count, which other code
        // compares against the failover limit.
        if (!ok) {
            synchronized (this.state.lock) {
                this.state.status = DictLoadState.DOWNLOAD_FAILED;
                this.state.updateTime.set(System.currentTimeMillis());
            }
            this.manager.failureCount.incrementAndGet();
        }
        // The index advance and the hand-over to the next queue happen as one step for any other
        // thread that locks the manager.
        synchronized (this.manager) {
            this.manager.queueIndex++;
            // Example: in a batch of 3 names, finishing the first moves queueIndex to 1 and starts
            // the next download; after the third it reaches 3 and the batch ends.
            if (this.manager.queueIndex < this.manager.pendingQueue.size()) {
                this.manager.startNextDownload();
                return;
            }
            this.manager.pendingQueue.clear();
            if (!this.manager.nextQueue.isEmpty()) {
                // The list is copied before nextQueue is cleared, because passing nextQueue itself
                // would hand enqueueDownloads an empty list.
                java.util.List<String> next = new java.util.ArrayList<>(this.manager.nextQueue);
                this.manager.nextQueue.clear();
                this.manager.enqueueDownloads(next);
            }
        }
    }
}
