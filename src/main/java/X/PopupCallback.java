package X;

/**
 * What the caller of a universal popup is told about it.
 */
public class PopupCallback {
}
