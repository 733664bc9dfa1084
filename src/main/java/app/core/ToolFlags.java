/*
 * Holds two fixed flag strings, "-RC" and "-TC", built once when the class initializes.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ToolFlags {

    public static final List<String> FLAGS;

    static {
        FLAGS = CollectionsKt.listOf(new String[]{"-RC", "-TC"});
    }
}
