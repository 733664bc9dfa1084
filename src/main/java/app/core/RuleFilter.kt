/*
 * Decides whether a CertRequest passes by matching its package names and tags against each rule.
 */
package app.core

class RuleFilter(
    val rules: RuleSet
) : RequestFilter{
    override fun accept(request: CertRequest): Boolean {
        // Pre-check requests, and requests whose policy equals the DIRECT_AUTH code, are rejected
        // before any rule is tried.
        val isprecheck = request.extra("isPreCheck").let { it ==true }
        if(isprecheck)return false
        val policy = request.policy?.let { it ==CertPolicy.DIRECT_AUTH.code }
        if(policy==true)return false

        for (rule in rules.entries){
            val hasPackage = request.packageNames?.let { pkgs ->
                SetFactory.binarySearch(rule.key, pkgs)>=0
            } ?: false
            if(hasPackage){
                val tags = rule.ids
                // A rule with null or empty ids matches on package alone. The first rule that
                // matches accepts the request.
                val signatureMatch = tags.isNullOrEmpty()
                        || ListUtils4.intersects(rule.ids, request.tags)
                if (signatureMatch) return true
            }
        }
        return false
    }
}
