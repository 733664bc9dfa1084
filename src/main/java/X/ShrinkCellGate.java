package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * The "shrink_cell" setting the long-press panel passes on to the repost page.
 */
public final class ShrinkCellGate {
    private ShrinkCellGate() {
    }

    /**
     * Nothing is cached here, so each call asks SettingsManager again and sees a changed setting.
     */
    public static int getShrinkCell() {
        return SettingsManager.getInstance().getValue("shrink_cell", Integer.class, 0);
    }
}
