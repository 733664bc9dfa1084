/*
 * RecyclerView adapter that shows InterestItemVO entries from a mutable list as cards built from
 * one layout, drawing selected items on a different background. Each view holder copies the
 * adapter's click callback as it stands when the holder is created. Every bound holder keeps its
 * item, so that when its view is recycled the item is added to InterestGuideState.shownList.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO;
import com.tiktok.lite.go.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InterestCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<InterestItemVO> items = new ArrayList<>();
    public Function2<? super Integer, ? super InterestItemVO, Unit> onItemClick;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the item's hashCode widened to long, so items with the same hash share an
        // id.
        return this.items.get(position).hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports the same type, the layout id, so onCreateViewHolder never needs
        // to branch on viewType.
        return R.layout.af2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InterestCardViewHolder interestCardViewHolder = (InterestCardViewHolder) holder;
        InterestItemVO interestItemVO = this.items.get(position);
        interestCardViewHolder.item = interestItemVO;
        TextView langTextView = interestCardViewHolder.langTextView;
        if (langTextView != null) {
            langTextView.setText(interestItemVO.langText);
        }
        TextView emojiTextView = interestCardViewHolder.emojiTextView;
        if (emojiTextView != null) {
            emojiTextView.setText(interestItemVO.emoji);
        }
        if (interestItemVO.isSelected) {
            interestCardViewHolder.itemView.setBackgroundResource(R.drawable.ab8);
        } else {
            interestCardViewHolder.itemView.setBackgroundResource(R.drawable.ab7);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.af2, container, false);
        InterestCardViewHolder interestCardViewHolder = new InterestCardViewHolder(view);
        // The callback is copied when the holder is created, so a later change to onItemClick does
        // not reach holders that already exist.
        interestCardViewHolder.onItemClick = this.onItemClick;
        // Any failure while tagging the view with the parent's tracking data is ignored, so
        // creating the holder still succeeds.
        try {
            View itemView = interestCardViewHolder.itemView;
            if (itemView != null) {
                itemView.setTag(R.id.dea, ParentTrackHelper.of(container));
            }
        } catch (Throwable ignored) {
        }
        return interestCardViewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        InterestItemVO vo = ((InterestCardViewHolder) holder).item;
        // Only holders that were bound carry an item; a holder that was never bound adds nothing.
        if (vo != null) {
            InterestGuideState.shownList.add(vo);
        }
    }
}
