/*
 * Holds one log record for a module install, with its step, status, byte counts, durations, error
 * and retry flags. Callers write the mutable fields as the install proceeds. equals, hashCode and
 * toString all cover every field, so two records are equal only when every value matches. Because
 * the hash depends on mutable fields, a record that changes while stored in a hash-based
 * collection is no longer found under its old hash.
 */
package app.core

/**
 * Only the four constructor values are set at creation; every other field starts at the default
 * shown.
 */
class DfLogBean(
    @JvmField val name: String,
    @JvmField val gpName: String,
    @JvmField val playVersionName: String?,
    @JvmField val playVersionCode: Long?
) {
    /**
     * code info of this module
     */
    @JvmField var dfInstallStepCode = DfInstallStepCode.SUCCESS

    /**
     * step of reporting of this module
     */
    @JvmField var dfInstallStep: DfInstallStep = DfInstallStep.DEFAULT

    /**
     * from which scene to silently install this module
     */
    @JvmField val silentScene: String = ""

    /**
     * download language
     */
    @JvmField var language: String = ""

    /**
     * dependentModules of the module to be downloaded this time
     */
    @JvmField var dependentModules: List<String>? = null

    /**
     * if all dependent modules have been installed, set this flag to true
     */
    @JvmField var isAllDependentModulesInstalled = false

    /**
     * status code of module
     */
    @JvmField var status: Int = -1

    /**
     * the install type of task
     */
    @JvmField var isSilentInstall = true

    /**
     * Deferred Installation Replenish Flow Independent Priority
     */
    @JvmField val priority = 0

    /**
     * the size of downloaded bytes
     */
    @JvmField var bytesDownloaded = 0L

    /**
     * the size of bytes to download, only the state of pending or download is available
     */
    @JvmField var bytesToDownload = 0L

    /**
     * stay duration from downloading:
    from downloading to installing
     */
    @JvmField var durationFromDownloading = 0L

    /**
     * stay duration from pending:
     */
    @JvmField var durationFromPending = 0L

    /**
     * error code
     */
    @JvmField var errorCode = -1000

    /**
     * error message
     */
    @JvmField var errorMsg = ""


    /**
     * Stays UNKNOWN until a caller assigns a result.
     */
    @JvmField var dfInstallResult = DfInstallResult.UNKNOWN

    /**
     * Starts at 0 and changes only through direct writes, like every var here.
     */
    @JvmField var circulationCount = 0

    /**
     * This flag and the two below start false and are compared and hashed like the others.
     */
    @JvmField var isCirculate = false

    @JvmField var replenish = false

    @JvmField var isRetry = false

    /**
     * 安装入口
     */
    @JvmField var enterFrom: String? = null

    /**
     * 小包标识 1 mini/0
     */
    @JvmField val isMiniLite = 1


    /**
     * Compares every field one by one and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance is always equal to itself, which skips the field checks.
        if (this === other) return true
        // The class is final by default, so only other DfLogBean instances can match.
        if (other !is DfLogBean) return false

        if (name != other.name) return false
        if (gpName != other.gpName) return false
        if (dfInstallStepCode != other.dfInstallStepCode) return false
        if (dfInstallStep != other.dfInstallStep) return false
        // silentScene, priority and isMiniLite are vals with fixed initializers, so these checks
        // never tell two records apart.
        if (silentScene != other.silentScene) return false
        if (language != other.language) return false
        // Uses List equality, so order matters: ["a","b"] differs from ["b","a"]. Two nulls are
        // equal, but null differs from an empty list.
        if (dependentModules != other.dependentModules) return false
        if (isAllDependentModulesInstalled != other.isAllDependentModulesInstalled) return false
        if (status != other.status) return false
        if (isSilentInstall != other.isSilentInstall) return false
        if (priority != other.priority) return false
        if (bytesDownloaded != other.bytesDownloaded) return false
        if (bytesToDownload != other.bytesToDownload) return false
        if (durationFromDownloading != other.durationFromDownloading) return false
        if (durationFromPending != other.durationFromPending) return false
        if (errorCode != other.errorCode) return false
        if (errorMsg != other.errorMsg) return false
        if (dfInstallResult != other.dfInstallResult) return false
        if (circulationCount != other.circulationCount) return false
        if (isCirculate != other.isCirculate) return false
        if (replenish != other.replenish) return false
        if (isRetry != other.isRetry) return false
        if (enterFrom != other.enterFrom) return false
        if (playVersionName != other.playVersionName) return false
        // The nullable Long is compared by value, and null equals only null.
        if (playVersionCode != other.playVersionCode) return false
        if (isMiniLite != other.isMiniLite) return false
        return true
    }

    /**
     * returning the integer hash code
     */
    override fun hashCode(): Int {
        // Mixes the same fields in the same order as equals, using the usual multiply-by-31 step,
        // so equal records always give equal hashes.
        var result = name.hashCode()
        result = 31 * result + gpName.hashCode()
        result = 31 * result + dfInstallStepCode.hashCode()
        result = 31 * result + dfInstallStep.hashCode()
        result = 31 * result + silentScene.hashCode()
        result = 31 * result + language.hashCode()
        // A null list adds 0, which matches the null-equals-null rule in equals.
        result = 31 * result + (dependentModules?.hashCode() ?: 0)
        // 1231 and 1237 are the hash values Java's Boolean gives for true and false.
        result = 31 * result + if (isAllDependentModulesInstalled) 1231 else 1237
        result = 31 * result + status
        result = 31 * result + if (isSilentInstall) 1231 else 1237
        result = 31 * result + priority
        // Folds the 64-bit value into an int by XOR-ing its high half onto its low half, as
        // Long.hashCode does; for example, 0x1_0000_0002 gives 2 xor 1 = 3.
        result = 31 * result + (bytesDownloaded xor (bytesDownloaded ushr 32)).toInt()
        result = 31 * result + (bytesToDownload xor (bytesToDownload ushr 32)).toInt()
        result = 31 * result + (durationFromDownloading xor (durationFromDownloading ushr 32)).toInt()
        result = 31 * result + (durationFromPending xor (durationFromPending ushr 32)).toInt()
        result = 31 * result + errorCode
        result = 31 * result + errorMsg.hashCode()
        result = 31 * result + dfInstallResult.hashCode()
        result = 31 * result + circulationCount
        result = 31 * result + if (isCirculate) 1231 else 1237
        result = 31 * result + if (replenish) 1231 else 1237
        result = 31 * result + if (isRetry) 1231 else 1237
        result = 31 * result + (enterFrom?.hashCode() ?: 0)
        result = 31 * result + (playVersionName?.hashCode() ?: 0)
        // The boxed Long hash uses the same folding as the fields above, and null adds 0.
        result = 31 * result + (playVersionCode?.hashCode() ?: 0)
        result = 31 * result + isMiniLite
        // Overflow in the running sum wraps silently, which is expected for a hash.
        return result
    }

    /**
     * returning a string representation of the object
     */
    override fun toString(): String {
        // Prints every field, including nullable ones shown as "null" and dependentModules in list
        // form.
        return "DFLogBean(name=$name, gpName=$gpName, dfInstallStepCode=$dfInstallStepCode, " +
                "dfInstallStep=$dfInstallStep, silentScene=$silentScene, language=$language, " +
                "dependentModules=$dependentModules, isAllDependentModulesInstalled=$isAllDependentModulesInstalled, " +
                "status=$status, isSilentInstall=$isSilentInstall, priority=$priority, " +
                "bytesDownloaded=$bytesDownloaded, bytesToDownload=$bytesToDownload, " +
                "durationFromDownloading=$durationFromDownloading, durationFromPending=$durationFromPending, " +
                "errorCode=$errorCode, errorMsg=$errorMsg, " +
                "dfInstallResult=$dfInstallResult, circulationCount=$circulationCount, " +
                "isCirculate=$isCirculate, replenish=$replenish, isRetry=$isRetry, enterFrom=$enterFrom, " +
                "playVersionName=$playVersionName, playVersionCode=$playVersionCode, isMiniLite=$isMiniLite)"
    }


}
