/*
 * Dispatches a dialog key event by id. Only id 48 does anything; every other id returns false, so
 * the dialog handles the key itself.
 */
package common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bytedance.tux.sheet.intro.TuxPanel;

import kotlin.jvm.functions.Function3;

/**
 * Numbered lambdas over one object, chosen by index. 48: a TuxPanel dialog's key handler: the back key closes the
 * panel (consumed on press, dismissed on release); other keys go on.
 */
public final class DialogKeyHandler implements Function3<DialogInterface, Integer, KeyEvent, Boolean> {
    public final Object l0;
    public final int id;

    public DialogKeyHandler(Object l0, int id) {
        this.l0 = l0;
        this.id = id;
    }

    @Override
    public Boolean invoke(DialogInterface dialog, Integer keyCode, KeyEvent event) {
        if (id == 48) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Both the down and the up of the back key return true, so the dialog sees neither.
            // The panel is dismissed only on release, once per press.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ((TuxPanel) l0).dismiss();
            }
            return true;
        }
        return false;
    }
}
