/*
 * Forwards each accepted value to every non-null registered consumer in list order; the raw accept
 * passes any object, though the listeners are typed for Float.
 */
package app.core;

public final class ConsumerGroup extends ListenerGroup<ConsumerListener<Float>> implements ConsumerListener {
    public ConsumerGroup() {
    }

    @Override
    public final void accept(Object obj) {
        for (ConsumerListener consumerListener : this.listeners) {
            if (consumerListener != null) {
                consumerListener.accept(obj);
            }
        }
    }
}
