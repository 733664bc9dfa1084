/*
 * Records once, when the class is initialized, whether certain AndroidX widget classes can be
 * loaded, and exposes the answers as static flags that never change afterward.
 */
package app.core;

public final class AndroidXDetector {

    public final static boolean hasRecyclerView;
    public final static boolean hasViewPager;
    public final static boolean hasSwipeRefresh;
    public final static boolean hasRecyclerViewAlt;
    public final static boolean hasViewPagerAlt;
    public final static boolean hasSwipeRefreshAlt;

    static {
		hasRecyclerView = hasClass("androidx.recyclerview.widget.RecyclerView");
        hasViewPager = hasClass("androidx.viewpager.widget.ViewPager");
        hasSwipeRefresh = hasClass("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");

        hasClass("androidx.fragment.app.Fragment");
        hasClass("androidx.fragment.app.FragmentActivity");
        hasClass("androidx.appcompat.app.AlertDialog");
        hasClass("androidx.appcompat.view.menu.ListMenuItemView");

		// The Alt flags probe the same three class names as the flags above, so each one equals
		// its counterpart.
		hasRecyclerViewAlt = hasClass("androidx.recyclerview.widget.RecyclerView");
        hasViewPagerAlt = hasClass("androidx.viewpager.widget.ViewPager");
        hasSwipeRefreshAlt = hasClass("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");

        hasClass("androidx.fragment.app.Fragment");
        hasClass("androidx.fragment.app.FragmentActivity");
        hasClass("androidx.appcompat.app.AlertDialog");
        hasClass("androidx.appcompat.view.menu.ListMenuItemView");
	}

    /**
     * Class.forName also initializes the class when it is found. Any Throwable, such as
     * ClassNotFoundException, NoClassDefFoundError or an initializer failure, is treated as the
     * class being absent.
     */
    static private boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable ignore) {}

        return false;
    }
}
