/*
 * Caches the row's ContentView child, looked up by id once in the constructor, so later uses need
 * no repeated lookup.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.tiktok.lite.go.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ContentView content;

    public PageViewHolder(View view) {
        super(view);
        this.content = (ContentView) view.findViewById(R.id.dlx);
    }
}
