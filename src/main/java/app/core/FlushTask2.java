package app.core;

public final class FlushTask2 implements Runnable {

    public final ExceptionCollector collector;

    public FlushTask2(ExceptionCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void run() {
        // Pending records move to readyQueue first; a batch is sent only at batchSize, and smaller
        // remainders wait for the periodic run.
        ExceptionCollector c = this.collector;
        c.drainPendingQueue();
        if (c.readyQueue.size() >= ExceptionCollector.batchSize) {
            c.flushBatch();
        }
    }
}
