package app.core;

public final class ServiceStopTask extends Task {
    public final PostprocessorProducer2 producer;

    public ServiceStopTask(PostprocessorProducer2 producer) {
        this.producer = producer;
    }

    @Override // app.core.Task
    public final void run() {
        PostprocessorProducer2 producer = this.producer;
        // The consumer hears of cancellation only when tryCancel reports success; otherwise
        // nothing is signalled.
        if (producer.tryCancel()) {
            producer.consumer.onCancellation();
        }
    }
}
