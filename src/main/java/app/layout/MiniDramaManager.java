/*
 * Plain static fields shared by every mini drama page; only the pending list is built for
 * concurrent access.
 */
package app.layout;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mini drama state shared by its pages: whether the drama data was prefetched, the tab the drama was
 * entered from, and the top-tab pages that wait for the drama content to be ready.
 */
public final class MiniDramaManager {
    public static boolean isPrefetched;
    public static String entranceTab;
    /**
     * CopyOnWriteArrayList lets pages be added or removed while another thread iterates, because
     * each iteration reads a snapshot.
     */
    public static final List<Fragment> pendingFragments = new CopyOnWriteArrayList<>();

    private MiniDramaManager() {
    }

    public static void setEntranceTab(String tab) {
        entranceTab = tab;
    }
}
