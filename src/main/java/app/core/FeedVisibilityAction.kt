/*
 * Swipes the fragment to its next item and stores the result in the shared holder. It calls
 * NujSwipeGate.consumePending whenever that result is not true.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment
import kotlin.jvm.internal.Ref

internal class FeedVisibilityAction(
    private val resultHolder: Ref.ObjectRef<Boolean>,
    private val fragment: FeedFragment,
) : () -> Unit {

    override fun invoke() {
        resultHolder.element = fragment.swipeToNextAweme()
        if (resultHolder.element != true) {
            NujSwipeGate.consumePending()
        }
    }
}
