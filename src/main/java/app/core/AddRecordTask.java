/*
 * Runs one scheduled step for a collector: the record goes into the ready queue if accept passes,
 * records parked before configuration existed are then screened the same way, and a batch is
 * flushed once the ready queue reaches the batch size.
 */
package app.core;

public final class AddRecordTask implements Runnable {

    public final ExceptionCollector collector;
    public final ExceptionRecord record;

    public AddRecordTask(ExceptionCollector collector, ExceptionRecord record) {
        this.collector = collector;
        this.record = record;
    }

    @Override
    public final void run() {
        ExceptionCollector c = this.collector;
        ExceptionRecord r = this.record;
        if (c.accept(r)) {
            c.readyQueue.add(r);
        }
        c.drainPendingQueue();
        if (c.readyQueue.size() >= ExceptionCollector.batchSize) {
            c.flushBatch();
        }
    }
}
