/*
 * Adds files to a Context's AssetManager, one file at a time, by calling its addAssetPath method
 * through ReflectionUtils2.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.util.Set;

public final class AssetPathInjector {
    public final AssetHost host;

    public static final int addAssetPath(AssetManager assetManager, File file) {
        // Returns the int that addAssetPath gives back as a Number. The loop below ignores it.
        return ((Number) ReflectionUtils2.invokeMethod(assetManager, "addAssetPath", Integer.class, String.class, file.getPath())).intValue();
    }

    public AssetPathInjector(AssetHost host) {
        this.host = host;
    }

    /**
     * Synchronized on this injector, so calls through the same instance add their batches one at a
     * time.
     */
    public final synchronized void addAssetPaths(Context context, Set<File> set) {
        AssetManager assets = context.getAssets();
        for (File file : set) {
            addAssetPath(assets, file);
        }
    }
}
