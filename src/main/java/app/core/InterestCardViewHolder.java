/*
 * Holds the card's two text views and the bound item, and sends clicks on the whole card to an
 * InterestItemClickListener built around this holder.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO;
import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InterestCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView emojiTextView;
    public final TextView langTextView;
    public InterestItemVO item;
    public Function2<? super Integer, ? super InterestItemVO, Unit> onItemClick;
    public final View rootView;

    public InterestCardViewHolder(View view) {
        super(view);
        this.rootView = view;
        // findViewById returns null when the layout lacks the id, which is why the adapter
        // null-checks both views before setting text.
        this.langTextView = (TextView) view.findViewById(R.id.diq);
        this.emojiTextView = (TextView) view.findViewById(R.id.dip);
        this.itemView.setOnClickListener(new InterestItemClickListener(this));
    }
}
