/*
 * RecyclerView that installs a vertical, non-reversed LinearLayoutManager as soon as it is
 * constructed.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView implements RecyclerViewContract {
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // 0 is passed as the default style whatever defStyle holds, so that argument has no effect
        // on styling.
        super(context, attrs, 0);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void apply(ViewSpec spec) {
    }
}
