/*
 * Reads the default locale on every call, so a later locale change shows up at once.
 */
package X

import java.util.Locale

/** The device's own region code (from its locale), "" when it has none. */
object DeviceRegion {
    @JvmStatic
    fun getDeviceRegion(): String = Locale.getDefault().country ?: ""
}
