/*
 * Wraps a file path as an artefact whose length and digest are read from disk on each call.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * Local reference to an Artefact.
 */
public final class LocalFileArtefact implements Artefact {
    public final File file;

    public LocalFileArtefact(final String filePath) {
        file = new File(filePath);
    }

    @Override
    public long getLength() {
        // File.length returns 0 for a missing file, so a missing file reports length zero rather
        // than failing.
        return file.length();
    }

    @Override
    public String computeDigest() throws IOException, NoSuchAlgorithmException {
        final String digest = FileDigest.digestFile(file);
        return digest;
    }
}
