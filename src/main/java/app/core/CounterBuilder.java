/*
 * Message builder seeded with the counter default instance. The int constructor ignores its
 * argument and behaves the same.
 */
package app.core;

public final class CounterBuilder extends MessageBuilder implements BuilderContract {
    public CounterBuilder() {
        super(CounterDefault.defaultInstance);
    }

    public CounterBuilder(int i) {
        super(CounterDefault.defaultInstance);
    }
}
