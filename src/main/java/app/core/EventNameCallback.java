/*
 * Completes the lookup started by EventJsonHandler: once the property collector arrives, it
 * records the captured value under the event name, reading the parent's useQualifiedName flag to
 * choose the property key.
 */
package app.core;

public final class EventNameCallback<T> implements ValueCallback {
    public final String name;
    public final long value;
    public final Continuation continuation;
    public final EventJsonHandler parent;

    public EventNameCallback(EventJsonHandler parent, String name, long value, Continuation continuation) {
        this.parent = parent;
        this.name = name;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object result) {
        // The result must be a PerfCollector or null, since any other type fails the cast; null
        // fails the continuation.
        PerfCollector collector = (PerfCollector)result;
        if (collector != null) {
            if (!this.parent.useQualifiedName) {
                // For example, name "launch" is stored as "user_launch"; qualified names are
                // stored unchanged.
                String propertyName = "user_" + this.name;
                collector.addProperty(this.value, propertyName);
            } else {
                collector.addProperty(this.value, this.name);
            }
        } else {
            this.continuation.fail();
        }

    }
}
