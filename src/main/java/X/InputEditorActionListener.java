/*
 * Fires for every action id and key event alike, with no filtering. The event goes through the
 * input's own context event emitter.
 */
package X;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenlafen.xelement.input.LynxUIInput;

/** A single-line input's keyboard action (done, search, send...): the element sends "confirm" with its value. */
public class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final LynxUIInput input;

    public InputEditorActionListener(LynxUIInput input) {
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        DetailEvent confirm = new DetailEvent(input.getSign(), "confirm");
        // String.valueOf turns a null text into the string "null" instead of failing.
        confirm.addDetail(String.valueOf(view.getText()), "value");
        input.mContext.eventEmitter.sendCustomEvent(confirm);
        // Returning false leaves the action unconsumed, so the TextView still applies its own
        // default handling.
        return false;
    }
}
