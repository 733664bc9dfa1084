/*
 * Centered alert dialog that keeps its confirm and cancel actions in public fields and wires its
 * two buttons to click listeners that receive the dialog.
 */
package app.core;

import android.view.View;

import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends StyledDialog {
   public final Function0<Unit> onConfirm;
   public final Function0<Unit> onCancel;

   public ConfirmDialog(BaseActivity activity, DialogAction onConfirm, DialogAction onCancel) {
      super(activity, R.layout.afq, DialogStyle.CENTER_ALERT);
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      // Either button may be absent from the layout; a missing one simply gets no listener.
      View cancelButton = findViewById(R.id.dmn);
      if (cancelButton != null) {
         cancelButton.setOnClickListener(new ConfirmDialogCancelListener(this));
      }
      View confirmButton = findViewById(R.id.dmo);
      if (confirmButton != null) {
         confirmButton.setOnClickListener(new ConfirmDialogConfirmListener(this));
      }
   }
}
