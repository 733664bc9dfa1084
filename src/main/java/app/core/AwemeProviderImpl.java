/*
 * Resolves the currently selected Aweme of a feed channel, looking the channel up in
 * FeedManagerRegistry by a key fetched from keyProvider on every call.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class AwemeProviderImpl implements CurrentAwemeProvider {
    public final Function0<String> keyProvider;

    public AwemeProviderImpl(Function0<String> keyProvider) {
        this.keyProvider = keyProvider;
    }

    @Override
    public final Aweme getCurrentAweme() {
        FeedChannel channelState = FeedManagerRegistry.INSTANCE.getOrCreate(this.keyProvider.invoke());
        int selectedIndex = channelState.selectedIndex;
        CopyOnWriteArrayList<Aweme> items = channelState.items;
        // The index is checked against the live list: with 3 items, -1 or 3 yields null, and 0 to
        // 2 yield an item.
        if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
            return null;
        }
        return items.get(selectedIndex);
    }
}
