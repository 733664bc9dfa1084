/*
 * isInitialized is true once sdk is assigned; config always returns the ChangeRegionConfig object.
 */
package X

/** The settings scene of the change-region SDK. */
object SettingsSdk {
    @JvmField
    var sdk: RegionSdkImpl? = null

    val config: ChangeRegionConfig
        get() = ChangeRegionConfig

    fun isInitialized(): Boolean = sdk != null
}
