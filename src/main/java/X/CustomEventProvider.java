package X;

/**
 * The collector of the app's custom event parameters.
 */
public final class CustomEventProvider {
}
