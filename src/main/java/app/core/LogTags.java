/*
 * Holds a log tag taken from ConfigJsonParser's simple class name.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

public final class LogTags {

    public static final String TAG = Reflection.getOrCreateKotlinClass(ConfigJsonParser.class).getSimpleName();
}
