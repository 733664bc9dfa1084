/*
 * Holder for a view inflated from R.layout.adz against the given parent, with no behaviour of its
 * own.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tiktok.lite.go.R;

public final class SecondLayoutViewHolder extends BaseViewHolder {
    public SecondLayoutViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(CompatUtils.inflate(layoutInflater, R.layout.adz, viewGroup, false));
    }
}
