package app.core;

import android.view.Window;

public class CutoutWindowHelper extends WindowHelper {
    public CutoutWindowHelper() {
    }

    @Override
    public void applyCutoutMode(Window window) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES. The params are edited in place, and no
        // setAttributes call follows here.
        window.getAttributes().layoutInDisplayCutoutMode = 1;
    }
}
