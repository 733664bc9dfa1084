/*
 * Handles a click on a follow button: if the view is interactive, it runs the view's action
 * handler, notifies its stats listener and logs an event named from the button's current label.
 */
package com.ss.android.ugc.aweme.relation.follow

import X.AppContext
import X.ChatTextMatcher
import X.FollowButtonView
import X.RelationEventLogger

import android.view.View

import com.tiktok.lite.go.R

class RelationTextViewClickListener(@JvmField var textView: FollowButtonView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (textView.interactive) {
            if (textView.hasAction) {
                textView.actionHandler?.onAction()
            }
            textView.statsListener?.onClick()
            textView.first?.let {
                val text = textView.text.toString()
                // Labels are checked in order, with chat first, so a label equal to string aft
                // logs follow_back and any unmatched label logs click.
                RelationEventLogger.log(it, when {
                    ChatTextMatcher.isChat(text) -> "enter_chat"
                    text == AppContext.context.getString(R.string.aft) -> "follow_back"
                    text == AppContext.context.getString(R.string.afe) -> "follow"
                    text == AppContext.context.getString(R.string.eg) -> "follow_approve"
                    else -> "click"
                })
            }
        }
    }
}
