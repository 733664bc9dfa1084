package X;

/**
 * Plain stand-in for the reward ad network's pre-request adapter: this app requests no ads ahead.
 */
public final class PreRequestAdapter {
}
