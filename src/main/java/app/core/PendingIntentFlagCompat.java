/*
 * Fills in mutability only when the caller chose neither flag. On API 31 and up, flags of 0 become
 * FLAG_IMMUTABLE while FLAG_MUTABLE passes through; below 31 flags are never changed.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

/**
 * From API 31 a PendingIntent must say whether it is mutable: flags that say neither get
 * FLAG_IMMUTABLE (the intent is taken as it is).
 */
public final class PendingIntentFlagCompat {
    public static int adjustFlags(int flags, Intent intent) {
        if (Build.VERSION.SDK_INT >= 31 && (flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) == 0) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
