/*
 * Contract for something that reports a digest string and a length, either of which may fail with
 * I/O errors; SOURCE exposes the SdkDependentFactory instance.
 */
package app.core;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public interface Digest {
    public static final SdkDependentFactory SOURCE = SdkDependentFactory.INSTANCE;

    String computeDigest() throws IOException, NoSuchAlgorithmException;

    long getLength() throws IOException;
}
