/*
 * Task that cancels the wrapped stream consumer and notifies its downstream consumer only when
 * tryCancel reports success, so a refused cancel produces no callback.
 */
package app.core;

public final class ConditionalRunTask extends Task {
    public final PostprocessorStreamConsumer streamConsumer;

    public ConditionalRunTask(PostprocessorStreamConsumer streamConsumer) {
        this.streamConsumer = streamConsumer;
    }

    @Override // app.core.Task
    public final void run() {
        PostprocessorStreamConsumer streamConsumer = this.streamConsumer;
        if (streamConsumer.tryCancel()) {
            streamConsumer.consumer.onCancellation();
        }
    }
}
