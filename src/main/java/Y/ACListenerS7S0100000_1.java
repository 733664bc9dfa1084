package Y;

import android.view.View;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;

/** Click listeners holding one object, chosen by index. 16: an action sheet's cancel row: closes the sheet. */
public final class ACListenerS7S0100000_1 implements View.OnClickListener {
    public final Object l0;
    public final int id;

    public ACListenerS7S0100000_1(Object l0, int id) {
        this.l0 = l0;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 16) {
            ((TuxActionSheet) l0).dismiss();
        }
    }
}
