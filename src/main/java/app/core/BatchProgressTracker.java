/*
 * Tracks one batch of a ProgressGroup's items and drives its optional callback: the first start of
 * a batch fires onStart, and the done call that brings count up to the item count fires
 * onComplete.
 */
package app.core;

public final class BatchProgressTracker extends EmptyListener {
    public int count;
    public boolean active;
    public final ProgressGroup owner;

    public BatchProgressTracker(ProgressGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemStart() {
        // active stays true until the batch completes, so later starts in the same batch do not
        // fire onStart again.
        if (this.active) {
            return;
        }
        this.active = true;
        if (this.owner.callback != null) {
            this.owner.callback.onStart();
        }
    }

    @Override
    public final void onItemDone() {
        this.count++;
        if (this.count == this.owner.items.size()) {
            if (this.owner.callback != null) {
                this.owner.callback.onComplete();
            }
            // Resetting here, including owner.running, readies the tracker for the next batch;
            // with three items the third done call ends the batch.
            this.count = 0;
            this.active = false;
            this.owner.running = false;
        }
    }
}
