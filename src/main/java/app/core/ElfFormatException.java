/*
 * Unchecked exception with an empty message, thrown when ELF data is malformed or truncated.
 */
package app.core;

public final class ElfFormatException extends RuntimeException {
    public ElfFormatException() {
        super("");
    }
}
