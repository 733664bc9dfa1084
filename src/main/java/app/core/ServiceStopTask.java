/*
 * Task that asks the postprocessor consumer to cancel and, only if tryCancel succeeds, forwards a
 * cancellation to its downstream consumer.
 */
package app.core;

public final class ServiceStopTask extends Task {
    public final PostprocessorConsumer producer;

    public ServiceStopTask(PostprocessorConsumer producer) {
        this.producer = producer;
    }

    @Override // app.core.Task
    public final void run() {
        PostprocessorConsumer producer = this.producer;
        if (producer.tryCancel()) {
            producer.consumer.onCancellation();
        }
    }
}
