package X;

/**
 * A request to show a universal popup.
 */
public interface PopupRequest {
}
