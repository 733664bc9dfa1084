/*
 * Turns the keyboard action key of a text area into a confirm event that carries the current text.
 */
package X;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenlafen.xelement.input.LynxUITextArea;

/**
 * A text area's keyboard action: with an IME action set (search, send, go, next, done) the element sends "confirm"
 * with its value and the action is consumed; without one the key stays a line break.
 */
public class TextAreaEditorActionListener implements TextView.OnEditorActionListener {
    public final LynxUITextArea textArea;

    public TextAreaEditorActionListener(LynxUITextArea textArea) {
        this.textArea = textArea;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves the editor to handle the key itself.
        if (!textArea.hasImeAction()) {
            return false;
        }
        // actionId and the event are not checked, so any action key gets here when an IME action
        // is set.
        DetailEvent confirm = new DetailEvent(textArea.getSign(), "confirm");
        confirm.addDetail(String.valueOf(view.getText()), "value");
        textArea.mContext.eventEmitter.sendCustomEvent(confirm);
        // True marks the action as consumed, so no default handling follows.
        return true;
    }
}
