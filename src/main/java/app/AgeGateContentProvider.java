package app;

/**
 * Gives an embedded age gate its content.
 */
public interface AgeGateContentProvider {
}
