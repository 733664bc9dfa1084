// Stand-in for ByteDance Tux's switch accessory of a cell: a tap reports the state the switch would go to; the owner sets it.
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchAccessory extends Switch {
    public interface OnSwitchListener {
        void onSwitch(boolean nextStatus);
    }

    private OnSwitchListener listener;

    public SwitchAccessory(Context context) {
        super(context);
    }

    public SwitchAccessory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public boolean getSwitchIfAccessory() {
        return isChecked();
    }

    public void setSwitchIfAccessory(boolean on) {
        setChecked(on);
    }

    /** A tap does not flip the switch itself. */
    @Override
    public void toggle() {
        if (listener != null) {
            listener.onSwitch(!isChecked());
        }
    }
}
