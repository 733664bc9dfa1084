/*
 * Picks a path watcher by Android API level: FileWatcher on API 29 or higher, FileWatcher2 below
 * that, with the path and both callbacks passed through unchanged.
 */
package app.core;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VersionedBridgeFactory implements MessageListener {
    @Override
    public PathWatcher subscribe(String string, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12) {
        if (Build.VERSION.SDK_INT >= 29) {
            return new FileWatcher(string, function1, function12);
        } else {
            return new FileWatcher2(string, function1, function12);
        }
    }
}
