package X;

/**
 * One named event of EventBus.
 */
public class BusEvent {
    public final String name;

    public BusEvent(String name) {
        this.name = name;
    }
}
