/*
 * Checks that a tab bar ignores a second tap that comes too soon. A tab bound to the default item
 * is added to the bar's container. A listener that always allows selection records each selected
 * view. Two back-to-back invocations of a throttled select action must then select the tab only
 * once.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import kotlin.jvm.internal.Ref;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabBarLayoutTest {
    @Test
    public void tabClicksWithin300msSelectTheTabOnce() {
        Context context = RuntimeEnvironment.getApplication();
        TabBarLayout bar = new TabBarLayout(context, null);
        TabIndicatorView tab = new TabIndicatorView(context);
        tab.bindTab(DefaultItemHolder.defaultItem, true);
        bar.tabContainer.addView(tab);
        List<TabIndicatorView> selected = new ArrayList<>();
        bar.setOnTabClickListener(new TabSelectionListener() {
            @Override
            public void onTabSelected(TabIndicatorView view) {
                selected.add(view);
            }

            @Override
            public boolean shouldSelectTab(TabIndicatorView prev, TabIndicatorView next) {
                return true;
            }
        });
        // The second invoke comes right after the first, well inside the 300 ms window, so only
        // one selection is expected.
        ThrottledAction click = new ThrottledAction(new Ref.LongRef(), 300L, new TabSelectAction(bar, tab));
        click.invoke();
        click.invoke();
        assertEquals(1, selected.size());
        // Binding the default item put its title, For You, into the tab's text view, and the
        // clicks leave it unchanged.
        assertEquals("For You", ((android.widget.TextView) tab.textView.get()).getText().toString());
    }
}
