/*
 * Two static directory slots, null until something assigns them.
 */
package app.core;

import java.io.File;

public final class CacheDirs {
    public static File dir;
    public static File backupDir;
}
