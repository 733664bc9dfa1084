package X;

/**
 * The key a callback is registered under in X.UgCallbackCenter (one per lifecycle owner and
 * callback).
 */
public class CallbackKey {
}
