/*
 * Abstract completion hook that subclasses implement to consume a result Bundle.
 */
package app.core;

import android.os.Bundle;

/**
 * Receives the result bundle of a remote call once it completes.
 */
public abstract class FutureBase {
    public abstract void complete(Bundle bundle);
}
