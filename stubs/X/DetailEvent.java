// Stand-in for the Lynx engine's custom event with a detail object (the Lynx engine is not in this build).
package X;

public class DetailEvent extends LynxEvent {
    public DetailEvent(int sign, String name) {
        super(sign, name);
    }
}
