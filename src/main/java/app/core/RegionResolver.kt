/*
 * Maps the detected region to a legal region: HU to HUNGARY, any code in europeCountryCodes to
 * EU_COOKIES, anything else to US_ROW. A null region throws.
 */
package app.core

import java.util.Locale

object RegionResolver {
    @JvmStatic
    fun resolveRegion(): LegalRegion {
        val upperCase = RegionDetector.getRegion()!!.uppercase(Locale.US)
        return when {
            upperCase.uppercase(Locale.US) == "HU" -> LegalRegion.HUNGARY
            upperCase in RegionDetector.europeCountryCodes -> LegalRegion.EU_COOKIES
            else -> LegalRegion.US_ROW
        }
    }
}
