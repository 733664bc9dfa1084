package X;

/** Thrown for a geo-blocking listener whose type maps to no listener list. */
public final class UnknownEventException extends RuntimeException {
}
