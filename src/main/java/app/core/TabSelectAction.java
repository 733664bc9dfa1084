/*
 * A no-argument Kotlin function object bound to one tab bar and one tab. Running it scrolls that
 * tab to the middle of the bar and then reports the selection.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabSelectAction extends Lambda implements Function0 {
    public final TabBarLayout tabBar;
    public final TabIndicatorView tab;

    public TabSelectAction(TabBarLayout tabBarLayout, TabIndicatorView tabIndicatorView) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments.
        super(0);
        this.tabBar = tabBarLayout;
        this.tab = tabIndicatorView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TabBarLayout tabBarLayout = this.tabBar;
        // The tab is centred in the scroll view before the listener hears of the selection; the
        // listener is optional and skipped when null.
        TabBarLayout.centerTabInView(tabBarLayout, tabBarLayout.scrollView, this.tab);
        TabSelectionListener listener = this.tabBar.tabClickListener;
        if (listener != null) {
            listener.onTabSelected(this.tab);
        }
        // Returns Unit because Function0 must yield a value.
        return Unit.INSTANCE;
    }
}
