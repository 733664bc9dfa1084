package X;

/**
 * Told about the RASP checks' findings.
 */
public interface RaspCallback {
}
