// Stand-in for the PNS governance tool's tracker: counts the views of each tool page per action.
package X

object GovernanceTracker {
    @JvmField
    val views: MutableList<String> = ArrayList()

    @JvmStatic
    fun logView(actionName: String, page: String) {
        views.add("$page:$actionName")
    }
}
