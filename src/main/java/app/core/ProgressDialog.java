/*
 * Centered alert showing a progress ring that updateState swaps for a done icon on completion; the
 * constructor looks up the ring, icon and label once, styles the ring, and wires cancel and
 * confirm buttons to listeners that receive the dialog.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tiktok.lite.go.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressDialog extends StyledDialog {
   public final Function0<Unit> onConfirm;
   public final Function0<Unit> onCancel;
   public final FloatingView progressRing;
   public final ImageView doneIcon;
   public final TextView textView;

   public ProgressDialog(BaseActivity activity, DialogAction onConfirm, DialogAction onCancel) {
      super(activity, R.layout.afr, DialogStyle.CENTER_ALERT);
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      progressRing = (FloatingView) findViewById(R.id.dm8);
      doneIcon = (ImageView) findViewById(R.id.dm9);
      textView = (TextView) findViewById(R.id.dm7);
      // Ring width and progress text size are given in dp and converted by DimensionUtils.dp; any
      // view missing from the layout stays null and is skipped here and in updateState.
      if (progressRing != null) {
         progressRing.setRingWidth(DimensionUtils.dp(2));
         progressRing.setProgressTextSize(DimensionUtils.dp(17));
      }
      View cancelButton = findViewById(R.id.dm6);
      if (cancelButton != null) {
         cancelButton.setOnClickListener(new ProgressDialogCancelListener(this));
      }
      View confirmButton = findViewById(R.id.dma);
      if (confirmButton != null) {
         confirmButton.setOnClickListener(new ProgressDialogConfirmListener(this));
      }
   }

   /**
    * Example: updateState(40, false) shows the ring at 40 out of 100, hides the icon and sets
    * string i4b, while isDone true hides the ring, shows the icon and sets i4c.
    */
   public final void updateState(int progress, boolean isDone) {
      View ringView = progressRing;
      if (ringView != null) {
         ringView.setVisibility(isDone ? View.GONE : View.VISIBLE);
      }
      ImageView icon = doneIcon;
      if (icon != null) {
         icon.setVisibility(isDone ? View.VISIBLE : View.GONE);
      }
      FloatingView ring = progressRing;
      if (ring != null) {
         ring.setProgress(progress, 100.0F);
      }
      TextView label = textView;
      if (label != null) {
         label.setText(isDone ? R.string.i4c : R.string.i4b);
      }
   }
}
