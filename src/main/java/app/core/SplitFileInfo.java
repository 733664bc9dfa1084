/*
 * Value type that pairs a split's file with its non-null id. Equality accepts any SplitInfo whose
 * getSplitFile and getSplitId match, and the hash mixes both fields using the multiplier 1000003.
 */
package app.core;

import java.io.File;

public final class SplitFileInfo extends SplitInfo {
    public final File splitFile;
    public final String splitId;

    public SplitFileInfo(File file, String str) {
        this.splitFile = file;
        if (str == null) {
            // A null id is rejected here, and equals, hashCode and toString all depend on that.
            throw new NullPointerException("");
        }
        this.splitId = str;
    }

    @Override
    public final File getSplitFile() {
        return this.splitFile;
    }

    @Override
    public final String getSplitId() {
        return this.splitId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SplitInfo) {
            SplitInfo other = (SplitInfo) obj;
            if (this.splitFile.equals(other.getSplitFile()) && this.splitId.equals(other.getSplitId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as the id's hash XOR ((the file's hash XOR 1000003) * 1000003), with int
        // overflow wrapping.
        return this.splitId.hashCode() ^ ((this.splitFile.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "SplitFileInfo{splitFile=" + this.splitFile.toString() + ", splitId=" + this.splitId + "}";
    }
}
