/*
 * Wraps a filesystem path so its digest and byte length can be read through the Digest interface;
 * nothing is cached, so each call reflects the file as it is then.
 */
package app.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;

public final class FileDataSource implements Digest {
    public final Path path;

    @Override
    public String computeDigest() throws IOException, NoSuchAlgorithmException {
        return FileDigest.digestPath(this.path);
    }

    @Override
    public long getLength() throws IOException {
        return Files.size(path);
    }

    public FileDataSource(String str) {
        this.path = Paths.get(str);
    }
}
