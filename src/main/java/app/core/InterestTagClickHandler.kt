/*
 * Handles a tap on an interest tag. It toggles the item in the shared
 * InterestGuideReporter.selectedList by id, reports a tag-click event built from the item's
 * selection flag and text, and then refreshes the view holder's button state.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO

class InterestTagClickHandler(
    val viewHolder: InterestGuidanceViewHolder
) : Function2<Int, InterestItemVO, Unit> {

    override fun invoke(position: Int, item: InterestItemVO) {
        val list = InterestGuideReporter.selectedList
        // Items are matched by id rather than by identity, so a different object with the same id
        // removes the stored entry.
        val existing = list.firstOrNull { it.id == item.id }
        if (existing != null) {
            list.remove(existing)
        } else {
            list.add(item)
        }

        // The action comes from item.isSelected; the list toggle above does not change that flag.
        val isSelected = item.isSelected
        val tagText = item.langText
        val params = linkedMapOf(
            "action" to (if (isSelected) "click" else "cancelclick"),
            "tag_detail" to (tagText ?: ""),
            "icon_type" to "text",
            "ui_type" to "fyp_card",
            "has_mob_show" to (if (ElapsedClock.shownEvents.contains("show_interest_selection_infeed")) "1" else "0")
        )
        ElapsedClock.shownEvents.add("interest_selection_tag_click")
        ElapsedClock.report(
            "interest_selection_tag_click",
            params,
            InterestSelectionTagClickTracker(
                params
            )
        )
        val message = "mob interest mobGuideClickEvent params=${params}"

        viewHolder.updateButtonState()
    }
}
