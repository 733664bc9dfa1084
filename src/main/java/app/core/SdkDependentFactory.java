package app.core;

import android.os.Build;

/**
 * Factory class for creating Artefact instances based on the current SDK version.
 */
public final class SdkDependentFactory {

    public final static SdkDependentFactory INSTANCE = new SdkDependentFactory();

    /**
     * Creates an Artefact instance for the specified file path (see {@link Artefact}).
     *
     * @param path the file path.
     * @return a new Artefact instance (see {@link Artefact}).
     */
    public final Artefact create(String path) {
        // API 26 and above get FileDataSource, older devices LocalFileArtefact. The check runs on
        // every call and nothing is cached.
        if (Build.VERSION.SDK_INT >= 26) {
            return new FileDataSource(path);
        }

        return new LocalFileArtefact(path);
    }
}
