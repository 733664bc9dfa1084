/*
 * Shows a strip of video frame thumbnails in a list, with one item per frame. setFrameCount sizes
 * the list and fills it with null slots. setFrameBitmap then fills those slots one at a time as
 * bitmaps arrive. onBindViewHolder sizes each item so the strip spans the scaled total width. The
 * adapter observes the host activity's lifecycle and recycles the stored bitmaps when it is
 * destroyed.
 */
package com.ss.android.ugc.aweme.creativetool.edit.clip.adapter;

import common.BitmapUtils;
import common.FrameViewHolder;
import common.HostActivity;
import common.ItemHolder;
import common.ItemLayoutParams;
import common.LifecycleAware;
import common.LifecycleCallback;
import common.LifecycleEvent;
import common.RecyclerAdapter;
import common.ViewTags;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EditClipFramesAdapter extends RecyclerAdapter<ItemHolder> implements LifecycleAware {
    public HostActivity lifecycleOwner;
    public int frameWidth;
    public int frameHeight;
    public List<Bitmap> frameBitmaps;
    /**
     * Item count reported to the list; setFrameCount keeps it equal to the number of slots in
     * frameBitmaps.
     */
    public int frameCount;
    public int totalWidth;
    public float frameRatio;

    public EditClipFramesAdapter(HostActivity lifecycleOwner, int totalWidth, int frameWidth, int frameHeight, float frameRatio) {
        this.lifecycleOwner = lifecycleOwner;
        this.totalWidth = totalWidth;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameRatio = frameRatio;
        frameBitmaps = new ArrayList<Bitmap>();
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final int getItemCount() {
        return frameCount;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder = new FrameViewHolder(this, parent);
        // Tagging the item view is optional; failures are ignored.
        try {
            if (holder.itemView != null) {
                holder.itemView.setTag(R.id.yu, ViewTags.fromParent(parent));
            }
        } catch (Throwable e) {
        }
        return holder;
    }

    public final void setFrameCount(int count) {
        frameCount = count;
        frameBitmaps.clear();
        // Pre-filling with null makes every index below count valid for setFrameBitmap; an index
        // at or above count makes ArrayList.set throw.
        for (int i = 0; i < count; i++) {
            frameBitmaps.add(i, null);
        }
        // A full refresh is used because both the item count and the contents change.
        observable.notifyChanged();
    }

    public final void setFrameBitmap(int index, Bitmap frame) {
        frameBitmaps.set(index, frame);
        notifyItemChanged(index);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        FrameViewHolder viewHolder = (FrameViewHolder) holder;
        Object lp = ((ViewGroup.LayoutParams) viewHolder.imageView.getLayoutParams());
        Objects.requireNonNull(lp);
        ItemLayoutParams layoutParams = (ItemLayoutParams) lp;
        layoutParams.height = frameHeight;
        // The last item takes whatever width is left. Example: totalWidth 900, frameRatio 1.5,
        // frameCount 4 and frameWidth 180 give 600 - 540 = 60. The division is truncated to int
        // before the subtraction.
        if (position == frameCount - 1) {
            int remainingWidth =
                    (int) (totalWidth / frameRatio)
                            - ((frameCount - 1) * frameWidth);
            layoutParams.width = remainingWidth;
        } else {
            layoutParams.width = frameWidth;
        }
        viewHolder.imageView.setLayoutParams(layoutParams);
        // A slot that is still null clears the image, so the background color set below shows
        // through.
        if (position < frameBitmaps.size()) {
            Bitmap frame = frameBitmaps.get(position);
            viewHolder.imageView.setImageBitmap(frame);
        }
        viewHolder.imageView.setBackgroundColor(lifecycleOwner.getResources().getColor(R.color.b8));
    }

    @LifecycleCallback(value = LifecycleEvent.ON_DESTROY)
    public final void onDestroy() {
        for (int i = 0; i < frameCount; i++) {
            // The size check stops the loop from reading past the list if frameCount exceeds it.
            if (i >= frameBitmaps.size()) continue;
            final Bitmap bitmap = frameBitmaps.get(i);
            // Each slot is nulled before its bitmap is recycled, so a later bind gets null instead
            // of a recycled bitmap.
            frameBitmaps.set(i, null);
            BitmapUtils.recycle(bitmap);
        }
    }
}
