/*
 * Runnable performing one flush cycle for an ExceptionCollector.
 */
package app.core;

public final class ExceptionBatchFlushTask implements Runnable {

    public final ExceptionCollector collector;

    public ExceptionBatchFlushTask(ExceptionCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void run() {
        // Pending records move to readyQueue first; a batch is sent only at batchSize, and smaller
        // remainders wait for the periodic run.
        ExceptionCollector c = this.collector;
        c.drainPendingQueue();
        // With a batchSize of 10 and 7 ready records, nothing is sent; once 3 more are drained,
        // the next run calls flushBatch.
        if (c.readyQueue.size() >= ExceptionCollector.batchSize) {
            c.flushBatch();
        }
    }
}
