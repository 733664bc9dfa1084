/*
 * Holder for a view inflated from R.layout.ady against the given parent, with no behaviour of its
 * own.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tiktok.lite.go.R;

public final class PlainLayoutViewHolder extends BaseViewHolder {
    public PlainLayoutViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(CompatUtils.inflate(layoutInflater, R.layout.ady, viewGroup, false));
    }
}
