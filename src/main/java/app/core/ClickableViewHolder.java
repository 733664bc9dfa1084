/*
 * Holder for a row inflated from R.layout.adw against the given parent, whose whole item view
 * sends its clicks to the given listener.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tiktok.lite.go.R;

public final class ClickableViewHolder extends BaseViewHolder {
    public ClickableViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, ItemClickListener itemClickListener) {
        super(CompatUtils.inflate(layoutInflater, R.layout.adw, viewGroup, false));
        this.itemView.setOnClickListener(itemClickListener);
    }
}
