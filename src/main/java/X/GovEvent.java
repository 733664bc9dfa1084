package X;

/**
 * Event handed to the governance services; only the service of the target's area receives it.
 */
public class GovEvent {
    public GovTarget target = new GovTarget();

    public GovTarget getTarget() {
        return target;
    }
}
