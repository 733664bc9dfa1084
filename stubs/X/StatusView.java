// Stand-in for the Tux UI kit's status view (the app's own UI kit, not published): an icon above a title, centred.
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(titleView);
    }

    public void setStatus(StatusModel status) {
        iconView.setImageDrawable(status.icon);
        if (status.width > 0 && status.height > 0) {
            iconView.setLayoutParams(new LayoutParams(status.width, status.height));
        }
        titleView.setText(status.title);
    }
}
