package X;

/**
 * Listens to universal popup events under a key.
 */
public interface PopupEventListener {
}
