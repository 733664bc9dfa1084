package X;

/**
 * Plain stand-in for the Anole ad-template engine's render listener.
 */
public interface AnoleListener {
}
