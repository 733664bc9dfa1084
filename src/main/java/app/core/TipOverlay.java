/*
 * Builds a full-screen tip layer over an activity: a vertical LinearLayout holding one centred,
 * bold TextView. The layer is added to the activity's content view at MATCH_PARENT size, so it
 * covers the whole screen. Clicks anywhere on the layer go to TipClickListener.
 */
package app.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tiktok.lite.go.R;

public final class TipOverlay {
  public static final TipOverlay INSTANCE = new TipOverlay();
  public static boolean tipShown;

  public static void showTip(Activity activity) {
    LinearLayout layout = new LinearLayout(activity);
    // Gives the layer a fixed id, so it can be looked up by that id.
    layout.setId(R.id.dli);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setBackgroundColor(layout.getResources().getColor(R.color.rf));
    float density = layout.getContext().getResources().getDisplayMetrics().density;
    
    // Add top padding for status bar
    layout.setPadding(0, (int) (ScreenSize.getScreenWidth()*0.025f+DimensionUtils.getStatusBarHeight(layout.getContext())), 0, 0);

    
    
    // Converts 20dp to pixels, rounding half up: at density 3.0, 20*3+0.5 = 60.5, which truncates
    // to 60.
    int padding = (int) ((20.0f * density) + 0.5f);
    
    
    
    TextView tipView = new TextView(activity);
    tipView.setGravity(Gravity.CENTER);
    tipView.setText(tipView.getContext().getString(R.string.i0x));
    tipView.setTextColor(tipView.getContext().getResources().getColor(R.color.rj));
    tipView.setTypeface(null, Typeface.BOLD);
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so 13dp is converted by hand: at density 2.0 the size
    // is 26.5 px.
    tipView.setTextSize(0, 13.0f * tipView.getContext().getResources().getDisplayMetrics().density + 0.5f);
    
    // Set line spacing
    float lineSpacingExtra = tipView.getTextSize() * 0.3f;
    // The extra spacing is 30% of the text size, for example 9 px for 30 px text, with the
    // multiplier kept at 1.
    tipView.setLineSpacing(lineSpacingExtra, 1.0f);
    
    // Add padding around text
    
    tipView.setPadding(padding, 0, padding, 0);
    layout.addView(tipView);
    layout.setOnClickListener(TipClickListener.INSTANCE);
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout, new ViewGroup.LayoutParams(-1, -1));
  }
}
