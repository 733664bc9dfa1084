/*
 * Bridges a Kotlin lambda to Android's dialog key listener interface.
 */
package common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function3;

/** A dialog key listener that hands each key event to a function (dialog, key code, event) -> handled. */
public final class KeyListenerAdapter implements DialogInterface.OnKeyListener {
    public final Function3<DialogInterface, Integer, KeyEvent, Boolean> handler;

    public KeyListenerAdapter(Function3<DialogInterface, Integer, KeyEvent, Boolean> handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The lambda's Boolean is returned as the listener's answer: true tells the dialog the key
        // was consumed, and false lets default handling go on.
        return handler.invoke(dialog, keyCode, event);
    }
}
