package X;

/**
 * Decides how universal popups are displayed; the popup service keeps one.
 */
public interface PopupDisplayHandler {
}
