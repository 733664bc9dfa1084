/*
 * Tracks one touch gesture at a time. DOWN records the start point and presses the view. MOVE
 * releases the press once the pointer strays past touchSlop on either axis. UP and CANCEL always
 * release it.
 */
package X;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a keyword pressed while a touch stays within the touch slop; the click goes on to the view.
 */
public final class KeywordTouchListener implements View.OnTouchListener {
    public final int touchSlop;
    public final FavoriteActionType actionType;
    private float downX;
    private float downY;

    public KeywordTouchListener(int touchSlop, FavoriteActionType actionType) {
        this.touchSlop = touchSlop;
        this.actionType = actionType;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked separately, not by distance, and only a strictly greater
                // offset counts. With a touchSlop of 8, a move of 6 by 6 (about 8.5 away) keeps
                // the press, and a move of exactly 8 also keeps it.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    // Once the press is released, moving back inside the slop does not press the
                    // view again. Only a new DOWN does.
                    view.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
            default:
                break;
        }
        // Returning false leaves every event unconsumed, so the view's own touch handling and
        // click still run.
        return false;
    }
}
