/*
 * A click handler bound to one InterestCardViewHolder. It reads the holder's item when the click
 * happens, so a holder that has been rebound acts on its new item.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO;
import com.tiktok.lite.go.R;

/**
 * A click on an interest card: flips the card's selection (and its background, as the adapter
 * draws it), then hands the card's position and item to the holder's onItemClick.
 */
public final class InterestItemClickListener implements View.OnClickListener {
    public final InterestCardViewHolder holder;

    public InterestItemClickListener(InterestCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        InterestItemVO item = this.holder.item;
        // A holder with no bound item ignores clicks.
        if (item == null) {
            return;
        }
        item.isSelected = !item.isSelected;
        // The background is set here, so the card changes at once without a rebind: ab8 when
        // selected, ab7 when not.
        this.holder.itemView.setBackgroundResource(item.isSelected ? R.drawable.ab8 : R.drawable.ab7);
        if (this.holder.onItemClick != null) {
            // getBindingAdapterPosition may be RecyclerView.NO_POSITION (-1) while the holder is
            // being removed; the value is passed on as it is.
            this.holder.onItemClick.invoke(this.holder.getBindingAdapterPosition(), item);
        }
    }
}
