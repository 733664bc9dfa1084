/*
 * Binds a CommentTopSearchViewHolder to a comment search word and checks the one-line text it
 * renders. It then hides the holder and checks that the video id is added to SearchBlockManager's
 * in-memory set and to its Keva string set. word() builds the search word around a bare Aweme that
 * carries only an id.
 */
package com.ss.android.ugc.aweme.search.comment.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import X.CommentSearchWord;
import X.SearchBlockManager;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentTopSearchViewHolderTest {
    private static CommentSearchWord word(String aid, String keyword) {
        Aweme aweme = new Aweme();
        aweme.aid = aid;
        // "w1" and null are fixed; only the video id and the keyword vary between tests.
        return new CommentSearchWord(aweme, keyword, "w1", null);
    }

    @Test
    public void bindPutsTitleAndKeywordInOneLine() {
        Context context = RuntimeEnvironment.getApplication();
        CommentTopSearchViewHolder holder = new CommentTopSearchViewHolder(context);

        holder.bind(word("a1", "cat"));

        // "." is the placeholder the icon span draws over, after the highlighted keyword.
        assertEquals("Search: cat.", holder.keywordView.getText().toString());
    }

    @Test
    public void hideBlocksTheVideoAndKeepsItStored() {
        Context context = RuntimeEnvironment.getApplication();
        CommentTopSearchViewHolder holder = new CommentTopSearchViewHolder(context);
        // bind comes first, so hide knows which video to block.
        holder.bind(word("a2", "dog"));

        holder.hide();

        // get() returns a shared instance, so ids blocked here stay visible to later code in the
        // same run.
        SearchBlockManager blocks = SearchBlockManager.get();
        assertTrue(blocks.blockedIds.contains("a2"));
        Keva repo = blocks.storage;
        // Stored entries take the form id, comma, suffix, e.g. "a2," followed by blocks.suffix.
        assertTrue(repo.getStringSet(blocks.storageKey, null).contains("a2," + blocks.suffix));
    }
}
