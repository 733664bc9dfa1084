/*
 * Forwards touches outside a dialog's content view to the dialog as outside events. The content
 * bounds are rebuilt on each touch from the view's current layout, shifted by the rectangle's left
 * and top given at construction. A touch inside them returns false and is left to normal handling.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {

	public final Dialog dialog;

	public final int contentLeft;

	public final int contentTop;

	public final int touchSlop;

	public DialogTouchListener(Dialog dialog, Rect rect) {
		this.dialog = dialog;
		this.contentLeft = rect.left;
		this.contentTop = rect.top;
		ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
		this.touchSlop = config.getScaledWindowTouchSlop();
	}

	private MotionEvent obtainOutsideEvent(MotionEvent event) {
		MotionEvent obtain = MotionEvent.obtain(event);
		if(event.getAction() == MotionEvent.ACTION_UP) {
			obtain.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		// Below API 28 the copy becomes an ACTION_DOWN one pixel beyond the window touch slop up
		// and left of the origin, e.g. (-17, -17) for a slop of 16, replacing any ACTION_OUTSIDE
		// set above.
		if(Build.VERSION.SDK_INT < 28) {
			obtain.setAction(MotionEvent.ACTION_DOWN);
			obtain.setLocation(-(this.touchSlop + 1), -(this.touchSlop + 1));
		}
		return obtain;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		View content = view.findViewById(android.R.id.content);
		//Notify the dialog of any touches outside of its bounds.
		boolean inside = new RectF(this.contentLeft + content.getLeft(), this.contentTop + content.getTop(), this.contentLeft + content.getLeft() + content.getWidth(), this.contentTop + content.getTop() + content.getHeight()).contains(motionEvent.getX(), motionEvent.getY());
		if(!inside) {
			MotionEvent outsideEvent = obtainOutsideEvent(motionEvent);
			view.performClick();
			return this.dialog.onTouchEvent(outsideEvent);
		}
		return false;
	}
}
