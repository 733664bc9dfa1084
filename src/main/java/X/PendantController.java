/*
 * Two-call interface: setListener hands over the listener, and release ends the manager's work.
 */
package X;

/**
 * A spec-act pendant manager as its owner drives it (specact BasePendantManager): it is handed the
 * listener told about the pendant, and released when the pendant goes away.
 */
public interface PendantController {
    void setListener(PendantListener listener);

    void release();
}
