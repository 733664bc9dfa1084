/*
 * Static pass-throughs to the matching Resources calls.
 */
package app.layout;

import android.content.res.Resources;

/**
 * Resource lookups VELightingImpl makes on the system resources, as plain Resources calls.
 */
public final class ResourceHelper {
    public static int getIdentifier(Resources resources, String name, String defType, String defPackage) {
        // Resources.getIdentifier returns 0 when no resource matches the name and type.
        return resources.getIdentifier(name, defType, defPackage);
    }

    public static int getInteger(Resources resources, int id) {
        // Throws Resources.NotFoundException for an unknown id, so a zero id from getIdentifier
        // must not reach here.
        return resources.getInteger(id);
    }
}
