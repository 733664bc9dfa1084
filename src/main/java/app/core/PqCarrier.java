/*
 * Adds nothing to InsetsSetterImpl except a no-argument constructor and one that passes a holder
 * up to it.
 */
package app.core;

public class PqCarrier extends InsetsSetterImpl {

    public PqCarrier() {}

    public PqCarrier(InsetsHolder holder) {
        super(holder);
    }
}
