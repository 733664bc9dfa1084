package app.core;

import android.view.Window;
import android.view.WindowManager;

public class CutoutWindowHelper extends WindowHelper {
    public CutoutWindowHelper() {
    }

    @Override
    public void applyCutoutMode(Window window) {
        // The params are edited in place, and no setAttributes call follows here.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
