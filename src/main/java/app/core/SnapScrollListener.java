/*
 * Keeps a running scroll offset on both axes and, when scrolling comes to rest, asks the shared
 * fling listener to snap. The velocity it passes is made up: plus or minus 1000 when the offset
 * has moved more than half the list's size from the last snapped position, otherwise 0.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapScrollListener extends ScrollListener {
    public final SnapScroller state;

    public SnapScrollListener(SnapScroller state) {
        this.state = state;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the snap runs once the list comes to rest.
        if (newState == 0) {
            Orientation orientation = this.state.orientation;
            if (orientation != Orientation.NULL) {
                // past half a page moves on to the next one, otherwise it snaps back
                int velocityX = 0;
                int velocityY = 0;
                if (orientation == Orientation.VERTICAL) {
                    // Example: with a list 1000 pixels high, snappedY 2000 and offsetY 2600, the
                    // gap of 600 is over 500, so velocityY becomes 1000, a forward fling.
                    if ((int) Math.abs((double) (this.state.offsetY - this.state.snappedY)) > recyclerView.getHeight() / 2) {
                        velocityY = this.state.offsetY - this.state.snappedY < 0 ? -1000 : 1000;
                    }
                } else {
                    if ((int) Math.abs((double) (this.state.offsetX - this.state.snappedX)) > recyclerView.getWidth() / 2) {
                        velocityX = this.state.offsetX - this.state.snappedX < 0 ? -1000 : 1000;
                    }
                }
                this.state.flingListener.onFling(velocityX, velocityY);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Adding up dx and dy keeps offsetX and offsetY in step with the real scroll, and the snap
        // math relies on that.
        this.state.offsetY += dy;
        this.state.offsetX += dx;
    }
}
