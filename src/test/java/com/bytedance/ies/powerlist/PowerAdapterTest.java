/*
 * Exercises the PowerAdapter on a real RecyclerView inside a Robolectric activity. setUp registers
 * TextCell as view type 1 for TextItem in the root stub and fills the root cache with a and b.
 * shownTexts then drains the main looper and lays the list out so the visible rows can be read.
 * The tests cover binding items to cells that follow the host's lifecycle, a loading footer driven
 * by state listeners, and paging through a PowerPageLoader that fetches the next page when the
 * last item is bound.
 */
package com.bytedance.ies.powerlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.base.PageCursor;
import com.bytedance.common.base.PageEvent;
import com.bytedance.common.base.PageValue;
import com.bytedance.common.base.PagingStore;
import com.bytedance.common.base.PowerPageConfig;
import com.bytedance.ies.powerlist.footer.PowerLoadingCell;
import com.bytedance.ies.powerlist.page.PowerPageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

import X.LoadType;
import X.PowerItem;
import X.PowerState;
import X.StartState;
import app.core.AppContextManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerAdapterTest {
    /**
     * Minimal item carrying the text its cell shows.
     */
    public static final class TextItem implements PowerItem {
        final String text;

        TextItem(String text) {
            this.text = text;
        }
    }

    /**
     * Cell for TextItem; its item view is a bare TextView, so shownTexts can read the bound text.
     */
    public static class TextCell extends PowerCell<TextItem> {
        @Override
        public View createItemView(ViewGroup parent) {
            return new TextView(parent.getContext());
        }

        @Override
        public void bind(TextItem item) {
            ((TextView) itemView).setText(item.text);
        }
    }

    /**
     * Footer cell that writes loading into its view on the start state, which makes the footer
     * readable in shownTexts.
     */
    public static class FooterCell extends PowerLoadingCell {
        @Override
        public View createItemView(ViewGroup parent) {
            return new TextView(parent.getContext());
        }

        @Override
        public void onStartState() {
            ((TextView) itemView).setText("loading");
        }
    }

    private RecyclerView list;
    private PowerAdapter adapter;

    @Before
    public void setUp() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        // setup() drives the activity to resumed, the state the lifecycle test expects its cells
        // to reach.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter = new PowerAdapter(list);
        list.setAdapter(adapter);
        // Both entries use type 1, so a TextItem resolves to a TextCell.
        adapter.rootStub.cellTypes.put(1, TextCell.class);
        adapter.rootStub.viewTypes.put(TextItem.class, 1);
        // Two items, a and b, are the starting content every test sees.
        adapter.getRootCache().refresh(Arrays.asList(new TextItem("a"), new TextItem("b")));
    }

    private List<String> shownTexts() {
        // Runs whatever is queued on the main looper before measuring, so the rows reflect the
        // latest adapter changes.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 800 size lets layout create children for the rows; only laid-out rows
        // show up as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Every child is cast to TextView, which holds for both TextCell and FooterCell.
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    @Test
    public void theStoresItemsAreBoundToTheirRegisteredCellsWhichFollowTheHostsLifecycle() {
        assertEquals(Arrays.asList("a", "b"), shownTexts());
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        assertTrue(first instanceof TextCell);
        // The cell's stub field points at the stub that registered its type.
        assertSame(adapter.rootStub, ((TextCell) first).stub);
        // The cell's lifecycle has followed the resumed activity.
        assertEquals(Lifecycle.State.RESUMED, ((TextCell) first).getLifecycle().getCurrentState());
    }

    @Test
    public void theLoadingFooterShowsWhileMoreIsLoadingButNotDuringARefresh() {
        // A state listener with a LoadMore start state adds a FooterCell row after the items,
        // whose onStartState has set its text to loading.
        adapter.addStateListener(new PowerState(FooterCell.class, new StartState(LoadType.LoadMore)), 1);
        assertEquals(Arrays.asList("a", "b", "loading"), shownTexts());

        // With a Refresh start state the footer is gone, leaving just a and b.
        adapter.addStateListener(new PowerState(FooterCell.class, new StartState(LoadType.Refresh)), 1);
        assertEquals(Arrays.asList("a", "b"), shownTexts());
    }

    @Test
    public void bindingTheLastItemLoadsTheNextPageThroughThePageLoader() {
        List<PageEvent> loads = new ArrayList<>();
        // The cursor records each event and returns at once: Refresh gives a loaded page of x and
        // y, and any other event gives an ended page holding z.
        PageCursor cursor = new PageCursor() {
            @Override
            public Object load(PageEvent event, PagingStore<?> store, Continuation<? super PageValue> continuation) {
                loads.add(event);
                if (event == PageEvent.Refresh) {
                    TextItem last = new TextItem("y");
                    return new PageValue.Loaded<>(Arrays.asList(new TextItem("x"), last), null, last);
                }
                return new PageValue.Ended<>(Arrays.asList(new TextItem("z")));
            }
        };
        // The unconfined dispatcher starts the cursor on the calling thread, so each load
        // completes without waiting on another thread.
        PowerPageLoader<Object> loader =
                new PowerPageLoader<>(new PowerPageConfig<>(cursor, Dispatchers.getUnconfined()), adapter.getRootCache());
        adapter.setPageLoader(loader);

        loader.refresh();
        // The first layout binds y, the last item, which triggers the Next load; the second pass
        // shows z appended.
        shownTexts();
        assertEquals(Arrays.asList("x", "y", "z"), shownTexts());
        // Exactly one Refresh then one Next: after the ended page no further load happens, even
        // though z is now the last bound item.
        assertEquals(Arrays.asList(PageEvent.Refresh, PageEvent.Next), loads);
    }
}
