package app.core;

import android.os.FileObserver;

import java.io.File;

// Watches CREATE and CLOSE_WRITE on the file; only CLOSE_WRITE notifies the owner.
public final class ConfigFileObserver extends FileObserver {
    public final BaseConfigLoader owner;
    public final File ownerFile;

    public ConfigFileObserver(BaseConfigLoader owner, File file) {
        // 264 is CREATE (256) plus CLOSE_WRITE (8).
        super(file.getAbsolutePath(), 264);
        this.owner = owner;
        this.ownerFile = file;
    }

    @Override
    public final void onEvent(int event, String path) {
        // Only CLOSE_WRITE (bit 8) notifies the owner, so a creation alone never triggers a
        // reload.
        if ((event & 8) != 0) {
            this.owner.onFileChanged();
        }
    }
}
