package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Abstract path operation capable of applying itself to a Path with a matrix transform.
 */
public abstract class PathOperation {
    public final Matrix transform = new Matrix();

    /**
     * ShapePath.applyToPath calls this once per operation, in insertion order.
     */
    public abstract void apply(Matrix matrix, Path path);
}
