// Stand-in for ByteDance Tux's navigation bar (TuxNavBar): a bar with its action icons and a title, built from a NavActionList.
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavBar extends LinearLayout {
    public NavActionList navActions;
    public boolean tintDark = true;

    public NavBar(Context context) {
        this(context, null);
    }

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setNavBackground(int color) {
        setBackgroundColor(color);
    }

    /** Shows the list's actions (icon buttons, in order) and then its title. */
    public void setNavActions(NavActionList list) {
        navActions = list;
        removeAllViews();
        for (NavActionBuilder action : list.actions) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(action.iconRes);
            if (action.clickListener != null) {
                icon.setOnClickListener(action.clickListener);
            }
            addView(icon);
        }
        if (list.title != null) {
            TextView title = new TextView(getContext());
            title.setText(list.title.text);
            addView(title);
        }
    }

    public void forceTintDark(boolean dark) {
        tintDark = dark;
    }
}
