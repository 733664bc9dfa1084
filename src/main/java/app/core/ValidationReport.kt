/*
 * Summarises a failed package check: the package URL, an optional type, the reasons it failed and
 * the nodes that failed.
 */
package app.core

class ValidationReport(
    @JvmField
    val packageUrl: String,
    @JvmField
    val packageType: String?,
    @JvmField
    val failureReasons: List<String>,
    @JvmField
    val failingNodes: List<String>
) {
    override fun hashCode(): Int {
        // The list fields hash and compare by their elements in order, so the same reasons in a
        // different order give an unequal report.
        return (((packageUrl.hashCode() * 31 + (packageType?.hashCode() ?: 0)) * 31 + failureReasons.hashCode()) * 31 + failingNodes.hashCode())
    }

    override fun toString(): String {
        // The label and the packageURL spelling here differ from the class and field names.
        return "GeckoValidationReport(packageURL=${packageUrl}, packageType=${packageType}, failureReasons=${failureReasons}, failingNodes=${failingNodes})"
    }

    override fun equals(data: Any?): Boolean {
        if (this === data) return true ;
        if (data !is ValidationReport) return false ;
        if (!(this.packageUrl == data.packageUrl)) return false ;
        if (!(this.packageType == data.packageType)) return false ;
        if (!(this.failureReasons == data.failureReasons)) return false ;
        if (!(this.failingNodes == data.failingNodes)) return false ;
        return true ;
    }
}
