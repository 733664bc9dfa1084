/*
 * Reads and sets the light status bar look through the decor view's system UI visibility flags.
 * Turning it on also clears translucent status and enables drawing of the system bar backgrounds,
 * which the light flag needs in order to take effect. Turning it off only removes the light flag.
 */
package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowLightStatusBar extends StatusBarBase {
    public WindowLightStatusBar(Window window, ViewHost host) {
        super(window, host);
    }

    @Override
    public final boolean isLightStatusBar() {
        int visibility = this.window.getDecorView().getSystemUiVisibility();
        int flag = visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        return flag != 0;
    }

    @Override
    public final void setLightStatusBar(boolean lightStatusBar) {
        if (lightStatusBar) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
