/*
 * PlayerEventSignal specialised to Android MotionEvent, with no members of its own.
 */
package app.core;

import android.view.MotionEvent;

public final class MotionEventSignal extends PlayerEventSignal<MotionEvent> {
}
