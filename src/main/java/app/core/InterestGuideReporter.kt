/*
 * Builds and sends the exit event of the in-feed interest selection card from state shared in
 * singletons. reportExit adds the time since startTimeMillis to InterestGuideState.duration. It
 * then turns selectedList, showList and InterestGuideState.shownList into string parameters and
 * passes them to ElapsedClock.report with an ExitInterestSelectionTracker.
 */
package app.core

import com.bytedance.keva.Keva
import com.bytedance.keva.KevaImpl
import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

import org.json.JSONObject

object InterestGuideReporter {

    @JvmField var currentAweme: Aweme? = null
    @JvmField var enabled: Boolean = false
    @JvmField var exited: Boolean = false
    @JvmField var startTimeMillis: Long = 0
    @JvmField val selectedList: MutableList<InterestItemVO> = mutableListOf()
    @JvmField val showList: MutableList<InterestItemVO> = mutableListOf()
    @JvmField val keva: Keva = KevaImpl.getRepo("REPO_KEVA_INTEREST_GUIDE", 0)

    @JvmStatic
    fun reportExit(exitMethod: String) {
        // The exited flag limits reporting to one call; nothing in this object sets it back to
        // false.
        if (exited) return
        exited = true

        val nowMillis = System.currentTimeMillis()
        InterestGuideState.duration += (nowMillis - startTimeMillis)

        // When consent has not been accepted, a feed entry is relabeled by consent page: the
        // slogan page if ConsentDialog.isFeedPage() is true, else the full-page toast.
        if (InterestGuideState.enterFrom == "feed") {
            if (!ConsentDialog.isConsentAccepted()) {
                InterestGuideState.enterFrom =
                    if (ConsentDialog.isFeedPage()) "consentbox_slogan_page"
                    else "consentbox_toast_full_page"
            }
        }

        val params = LinkedHashMap<String, String>()
        params["enter_from"] = InterestGuideState.enterFrom

        val selectedJson = ArrayList<String>()
        for (interest in selectedList) {
            val itemJson = JSONObject()
            // Ranks come from indexOf, so a duplicate item gets its first position and an item
            // missing from showList gets show_rank -1.
            itemJson.put("select_rank", selectedList.indexOf(interest))
            itemJson.put("show_rank", showList.indexOf(interest))
            itemJson.put("interest", interest.id)
            itemJson.put("category", interest.langText)
            selectedJson.add(itemJson.toString())
        }
        // ArrayList.toString joins the JSON texts as "[a, b]", with a comma and a space between
        // items; an empty selection gives "[]".
        params["interests_list"] = selectedJson.toString()

        val shownJson = ArrayList<String>()
        for (interest in InterestGuideState.shownList) {
            shownJson.add(interest.langText ?: "")
        }
        params["interests_show_list"] = shownJson.toString()

        // Only confirm reports the real selection count; auto_swiped_up and skip report "0", and
        // any other method gives an empty string.
        val selectedCount = when (exitMethod) {
            "auto_swiped_up" -> "0"
            "confirm" -> selectedList.size.toString()
            "skip" -> "0"
            else -> ""
        }
        params["select_interest_cnt"] = selectedCount
        // The count comes from InterestGuideState.shownList, not showList, which only supplies
        // show ranks.
        params["interests_cnt"] = shownJson.size.toString()
        params["duration"] = InterestGuideState.duration.toString()
        params["exit_method"] = exitMethod
        params["icon_type"] = "text"
        params["ui_type"] = "fyp_card"

        val events = ElapsedClock.shownEvents
        params["has_mob_show"] = if (events.contains("show_interest_selection_infeed")) "1" else "0"
        params["has_mob_click"] = if (events.contains("interest_selection_tag_click")) "1" else "0"
        params["if_first_frame_ready"] = if (FirstFrameState.ready) "1" else "0"

        ElapsedClock.report(
            "exit_interest_selection_infeed",
            params,
            ExitInterestSelectionTracker(params)
        )

        // An automatic swipe-up exit leaves ExitEventState.lastEvent unchanged.
        if (exitMethod != "auto_swiped_up") {
            ExitEventState.lastEvent = "exit_interest_selection_infeed"
        }

        val json = "mob interest mobGuideExitEvent params=$params"
    }
}
