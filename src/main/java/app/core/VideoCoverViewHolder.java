/*
 * Holds the three views of a video cover item for a RecyclerView adapter: an image plus title and
 * subtitle text.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.tiktok.lite.go.R;

public final class VideoCoverViewHolder extends RecyclerView.ViewHolder {
    public final CustomInitView image;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The views are looked up once so binding need not search the tree again. Each field is null
     * if its id is absent.
     */
    public VideoCoverViewHolder(View view) {
        super(view);
        // The casts assume the layout's ids point at these view types; any other type throws
        // ClassCastException when the holder is built.
        this.image = (CustomInitView) view.findViewById(R.id.dlq);
        this.titleView = (TextView) view.findViewById(R.id.dnm);
        this.subtitleView = (TextView) view.findViewById(R.id.dnl);
    }
}
