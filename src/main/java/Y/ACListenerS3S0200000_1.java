/*
 * One listener class serves several click targets, told apart by id; only id 3 acts, and any other
 * id ignores the click.
 */
package Y;

import X.ActionSheetItem;

import android.view.View;

import com.bytedance.tux.sheet.actionsheet.TuxActionSheet;

/** Click listeners holding two objects, chosen by index. 3: an action sheet row (item, sheet): runs the item's action and closes the sheet. */
public final class ACListenerS3S0200000_1 implements View.OnClickListener {
    public final Object l0;
    public final Object l1;
    public final int id;

    public ACListenerS3S0200000_1(Object l0, Object l1, int id) {
        this.l0 = l0;
        this.l1 = l1;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // For id 3, l0 must be an ActionSheetItem and l1 a TuxActionSheet, or the casts throw
        // ClassCastException.
        if (id == 3) {
            ActionSheetItem<?> item = (ActionSheetItem<?>) l0;
            // A null action is skipped, but the sheet is still dismissed.
            if (item.action != null) {
                item.action.invoke();
            }
            ((TuxActionSheet) l1).dismiss();
        }
    }
}
