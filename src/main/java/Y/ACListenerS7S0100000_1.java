/*
 * Dispatches a click by id to dismiss whatever l0 holds; ids other than 16, 18 and 19 do nothing.
 */
package Y;

import android.view.View;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;
import com.bytedance.tux.sheet.intro.TuxPanel;

/**
 * Click listeners holding one object, chosen by index. 16: an action sheet's cancel row: closes the sheet. 18: a
 * TuxPanel's outside area (taps outside the sheet): closes the panel. 19: a TuxPanel's back button: closes the panel.
 */
public final class ACListenerS7S0100000_1 implements View.OnClickListener {
    public final Object l0;
    public final int id;

    public ACListenerS7S0100000_1(Object l0, int id) {
        this.l0 = l0;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // l0 must match the id, a TuxActionSheet for 16 and a TuxPanel for 18 or 19, or the cast
        // throws ClassCastException.
        if (id == 16) {
            ((TuxActionSheet) l0).dismiss();
        } else if (id == 18 || id == 19) {
            ((TuxPanel) l0).dismiss();
        }
    }
}
