/*
 * Singleton function that maps each FileKind to an upper-case constant name, FileSize to
 * "FILE_SIZE" and RegularFile to "REGULAR_FILE".
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileTypeNameMapper extends Lambda<CharSequence> implements Function1<FileKind, CharSequence> {
    public static final FileTypeNameMapper INSTANCE = new FileTypeNameMapper();

    public FileTypeNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(FileKind kind) {
        // A null kind makes the switch throw NullPointerException; any other constant throws
        // NoWhenBranchMatchedException.
        switch (kind) {
            case FileSize:
                return "FILE_SIZE";
            case RegularFile:
                return "REGULAR_FILE";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
