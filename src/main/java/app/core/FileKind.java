/*
 * Two file kinds, each holding a distinct single-bit mask, 1 and 2.
 */
package app.core;

public enum FileKind {

    RegularFile(1),

    FileSize(2);

    public static final FileKindCompanion companion = new FileKindCompanion();

    public final int mask;

    FileKind(int m) {
        this.mask = m;
    }
}
